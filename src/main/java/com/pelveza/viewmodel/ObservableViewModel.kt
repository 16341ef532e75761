package com.pelveza.viewmodel

import android.arch.lifecycle.ViewModel
import android.databinding.Observable
import android.databinding.PropertyChangeRegistry

import com.pelveza.BR

open class ObservableViewModel : ViewModel() , Observable {

    // registry holding the property change callbacks
    private val callbacks = PropertyChangeRegistry()

    /**
     * Callbacks registered here receive every notifyChange and notifyPropertyChanged call.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    // notify clients that all properties have changed
    fun notifyChange() {
        // Field id BR._all tells data binding that every property changed.
        callbacks.notifyCallbacks(this, BR._all, null )
    }

    // notify that a field has changed
    fun notifyPropertyChanged(fieldId:Int) {
        callbacks.notifyCallbacks(this, fieldId, null )
    }
}

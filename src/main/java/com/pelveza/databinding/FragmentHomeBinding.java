/*
 * Typed binding for the fragment_home layout, exposing its six views that have ids as final fields
 * that the constructor sets once. The static inflate overloads inflate the layout through
 * DataBindingUtil and use the default binding component when none is given. bind wraps a view that
 * has already been inflated. The concrete subclass supplies the views in constructor order.
 */
package com.pelveza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelveza.R;
import com.pelveza.view.customviews.LegendsButton;
import com.pelveza.view.customviews.LegendsTextView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LegendsButton btnPlay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View clickView;

  @NonNull
  public final CardView cvNumber;

  @NonNull
  public final ImageView ivGauntlet;

  @NonNull
  public final LegendsTextView textView;

  /**
   * A subclass must pass the views in exactly this order; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LegendsButton btnPlay, CardView cardView, View clickView, CardView cvNumber, ImageView ivGauntlet,
      LegendsTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.cardView = cardView;
    this.clickView = clickView;
    this.cvNumber = cvNumber;
    this.ivGauntlet = ivGauntlet;
    this.textView = textView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A non-null root supplies layout params, and the view is added to it only when attachToRoot
    // is true.
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the returned root view is not attached to anything.
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from fragment_home, whose tag the mapper checks
    // before building the binding.
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}

/*
 * Declares the binding for the super hero layout. It holds the typed views as public final fields
 * set once by the constructor, keeps the bindable hero view model, and offers static factories.
 * The inflate overloads fill in the default DataBindingComponent where none is given and route to
 * DataBindingUtil with R.layout.fragment_super_hero, while bind attaches to a view that is already
 * inflated. Subclasses must implement setHero to store the model.
 */
package com.pelveza.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelveza.R;
import com.pelveza.viewmodel.SuperHeroViewModel;

public abstract class FragmentSuperHeroBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnFight;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fabCompete;
    @NonNull
    public final android.widget.RelativeLayout flStats;
    @NonNull
    public final android.widget.ImageView heroImage;
    @NonNull
    public final android.widget.RelativeLayout imageLayout;
    @NonNull
    public final android.widget.ImageView ivArrowUp;
    @NonNull
    public final android.widget.ImageView ivPublisher;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPowerstats;
    @NonNull
    public final com.pelveza.view.customviews.LegendsTextView tvHeroName;
    /**
     * Stays null until a setHero implementation assigns it; getHero returns it as is.
     */
    @Bindable
    protected SuperHeroViewModel mHero;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
     * view argument is stored without checks in the field of the same name.
     */
    protected FragmentSuperHeroBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatButton btnFight, android.support.design.widget.FloatingActionButton fab
        , android.support.design.widget.FloatingActionButton fabCompete, android.widget.RelativeLayout flStats
        , android.widget.ImageView heroImage, android.widget.RelativeLayout imageLayout, android.widget.ImageView ivArrowUp
        , android.widget.ImageView ivPublisher, android.support.v7.widget.RecyclerView rvPowerstats
        , com.pelveza.view.customviews.LegendsTextView tvHeroName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFight = btnFight;
        this.fab = fab;
        this.fabCompete = fabCompete;
        this.flStats = flStats;
        this.heroImage = heroImage;
        this.imageLayout = imageLayout;
        this.ivArrowUp = ivArrowUp;
        this.ivPublisher = ivPublisher;
        this.rvPowerstats = rvPowerstats;
        this.tvHeroName = tvHeroName;
    }
    /**
     * Implementations store the given model, null included, into mHero.
     */
    public abstract void setHero(@Nullable SuperHeroViewModel hero);
    @Nullable
    public SuperHeroViewModel getHero() {
        return mHero;
    }

    @NonNull
    public static FragmentSuperHeroBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the two-argument overload, using the default component from DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSuperHeroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the inflated root gets no layout
        // params from a container.
        return android.databinding.DataBindingUtil.<FragmentSuperHeroBinding>inflate(inflater, R.layout.fragment_super_hero, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSuperHeroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, filling in the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSuperHeroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot decides whether the inflated
        // view is also added to it.
        return android.databinding.DataBindingUtil.<FragmentSuperHeroBinding>inflate(inflater, R.layout.fragment_super_hero, root, attachToRoot, bindingComponent);
    }
    public static FragmentSuperHeroBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSuperHeroBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base bind resolves the binding for this layout id, and the result is cast to this
        // type.
        return (FragmentSuperHeroBinding)bind(bindingComponent, view, R.layout.fragment_super_hero);
    }
}

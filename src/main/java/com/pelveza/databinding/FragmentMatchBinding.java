/*
 * Typed binding for the fragment_match layout. Twenty-one views with ids are exposed as final
 * fields, and a MatchViewModel is held as the layout's bindable variable. The static inflate and
 * bind overloads go through DataBindingUtil with R.layout.fragment_match and cast the result. The
 * mapper builds that result as FragmentMatchBindingImpl once the root tag matches. Subclasses
 * implement setMatchViewModel, and getMatchViewModel only returns the stored field.
 */
package com.pelveza.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelveza.R;
import com.pelveza.view.customviews.LegendsTextView;
import com.pelveza.viewmodel.MatchViewModel;

public abstract class FragmentMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCenter;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final LegendsTextView drawText;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final LinearLayout firstStatLayout;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivStatFirst;

  @NonNull
  public final ImageView ivStatSecond;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final LinearLayout secondStatLayout;

  @NonNull
  public final LegendsTextView tvHero1Name;

  @NonNull
  public final LegendsTextView tvHero2Name;

  @NonNull
  public final LegendsTextView tvQuote;

  @NonNull
  public final LegendsTextView tvQuoteAuthor;

  @NonNull
  public final LegendsTextView tvStatsFirst;

  @NonNull
  public final LegendsTextView tvStatsSecond;

  @NonNull
  public final LinearLayout winnerLayout;

  @NonNull
  public final LegendsTextView winnerName;

  @NonNull
  public final LegendsTextView wonText;

  @Bindable
  protected MatchViewModel mMatchViewModel;

  /**
   * The views come in alphabetical order of field name. A subclass must keep this order exactly
   * because the types cannot tell same-typed views apart; ivFirst and ivSecond, for example, are
   * both ImageView.
   */
  protected FragmentMatchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnCenter, LinearLayout drawLayout,
      LegendsTextView drawText, RelativeLayout firstLayout, LinearLayout firstStatLayout,
      ImageView ivFirst, ImageView ivSecond, ImageView ivStatFirst, ImageView ivStatSecond,
      LinearLayout mainContainer, RelativeLayout secondLayout, LinearLayout secondStatLayout,
      LegendsTextView tvHero1Name, LegendsTextView tvHero2Name, LegendsTextView tvQuote,
      LegendsTextView tvQuoteAuthor, LegendsTextView tvStatsFirst, LegendsTextView tvStatsSecond,
      LinearLayout winnerLayout, LegendsTextView winnerName, LegendsTextView wonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCenter = btnCenter;
    this.drawLayout = drawLayout;
    this.drawText = drawText;
    this.firstLayout = firstLayout;
    this.firstStatLayout = firstStatLayout;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivStatFirst = ivStatFirst;
    this.ivStatSecond = ivStatSecond;
    this.mainContainer = mainContainer;
    this.secondLayout = secondLayout;
    this.secondStatLayout = secondStatLayout;
    this.tvHero1Name = tvHero1Name;
    this.tvHero2Name = tvHero2Name;
    this.tvQuote = tvQuote;
    this.tvQuoteAuthor = tvQuoteAuthor;
    this.tvStatsFirst = tvStatsFirst;
    this.tvStatsSecond = tvStatsSecond;
    this.winnerLayout = winnerLayout;
    this.winnerName = winnerName;
    this.wonText = wonText;
  }

  /**
   * Abstract, so the concrete binding decides how a new model reaches the views.
   */
  public abstract void setMatchViewModel(@Nullable MatchViewModel matchViewModel);

  @Nullable
  public MatchViewModel getMatchViewModel() {
    // Null until a model has been set.
    return mMatchViewModel;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A non-null root supplies layout params, and the view is attached only when attachToRoot is
    // true.
    return DataBindingUtil.<FragmentMatchBinding>inflate(inflater, R.layout.fragment_match, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the returned root view is detached.
    return DataBindingUtil.<FragmentMatchBinding>inflate(inflater, R.layout.fragment_match, null, false, bindingComponent);
  }

  public static FragmentMatchBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMatchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from fragment_match; the mapper throws if the root
    // tag does not match.
    return (FragmentMatchBinding)bind(bindingComponent, view, R.layout.fragment_match);
  }
}

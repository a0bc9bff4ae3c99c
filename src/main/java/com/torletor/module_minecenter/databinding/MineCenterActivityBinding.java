/*
 * Holds typed references to every view of the mine center activity layout and offers the factory
 * methods that create or attach that view tree through Android data binding. All inflate overloads
 * funnel into ViewDataBinding.inflateInternal, and both bind overloads reach ViewDataBinding.bind,
 * each using the same layout id from
 * MineCenterResources.MinecenterResourceIdsMain.mine_center_activity. The class is abstract, so an
 * instance is always a concrete subclass whose constructor must pass every view, in order, to the
 * one constructor declared here. Once built, each view is a public final field, so callers read
 * views straight off the binding instead of looking them up by id.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonui.widget.NoScrollViewPager;
import com.torletor.lib_common.commonui.widget.SafeVideoView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;
import com.youth.banner.Banner;

/**
 * Extends ViewDataBinding, which keeps the root view, the binding component and the state of
 * pending bindings. This type adds only the view fields and the static entry points, so code that
 * uses the layout can depend on it alone. Callers obtain instances through inflate or bind, never
 * by calling the constructor themselves.
 */
public abstract class MineCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout Barrier draws nothing; it positions itself against a set of referenced
   * views so that other views can be constrained to it. It is exposed like any other view, so
   * callers can change its referenced ids or visibility at runtime.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView textViewD;

  @NonNull
  public final TextView textViewE;

  @NonNull
  public final TextView textViewF;

  /**
   * Typed as the Lottie library's LottieAnimationView rather than a plain ImageView, so callers
   * can reach its animation API, such as setting and playing a composition, without casting.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView secondToolbarIcon;

  @NonNull
  public final ImageView firstToolbarIcon;

  @NonNull
  public final ImageView imageViewJ;

  @NonNull
  public final ImageView imageViewK;

  /**
   * Typed as the Banner class from the com.youth.banner library, so adapter and indicator setup
   * can be called on this field directly.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleImageView circleImageViewM;

  @NonNull
  public final CircleImageView circleImageViewN;

  @NonNull
  public final ConstraintLayout constraintLayoutO;

  @NonNull
  public final ConstraintLayout constraintLayoutP;

  @NonNull
  public final ConstraintLayout constraintLayoutQ;

  /**
   * Names such as collapsedTitleLayout, expandedTitleLayout and expandedHeader describe roles
   * only. Their types are plain ConstraintLayout, and nothing in this class ties them to the
   * collapsing state of the app bar, so any such link has to be made through these references.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout collapsedTitleLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutT;

  @NonNull
  public final ConstraintLayout expandedTitleLayout;

  @NonNull
  public final ConstraintLayout expandedHeader;

  @NonNull
  public final ConstraintLayout constraintLayoutW;

  @NonNull
  public final FrameLayout frameLayoutX;

  @NonNull
  public final FrameLayout frameLayoutY;

  @NonNull
  public final FrameLayout frameLayoutZ;

  @NonNull
  public final FrameLayout frameLayoutA;

  @NonNull
  public final FrameLayout frameLayoutB;

  @NonNull
  public final FrameLayout frameLayoutC;

  @NonNull
  public final FrameLayout frameLayoutD;

  /**
   * FlexboxLayout wraps its children onto new lines when a row runs out of space, so children
   * added at runtime reflow without any measuring code in the caller.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutE;

  @NonNull
  public final FlexboxLayout flexboxLayoutF;

  @NonNull
  public final FlexboxLayout flexboxLayoutG;

  @NonNull
  public final FlexboxLayout flexboxLayoutH;

  @NonNull
  public final ImageView imageViewCapitalI;

  @NonNull
  public final ImageView imageViewCapitalJ;

  @NonNull
  public final ImageView imageViewCapitalK;

  @NonNull
  public final ImageView imageViewCapitalL;

  @NonNull
  public final ImageView imageViewCapitalM;

  @NonNull
  public final ImageView imageViewCapitalN;

  @NonNull
  public final ImageView imageViewCapitalO;

  @NonNull
  public final ImageView imageViewCapitalP;

  @NonNull
  public final ImageView imageViewCapitalQ;

  @NonNull
  public final ImageView imageViewCapitalR;

  @NonNull
  public final ImageView imageViewCapitalS;

  @NonNull
  public final ImageView imageViewCapitalT;

  /**
   * One FrameLayout sits inside the run of ImageView fields. The constructor parameters keep the
   * same position, so this is one of the places where the order must be matched with care.
   */
  @NonNull
  public final FrameLayout frameLayoutU;

  @NonNull
  public final ImageView imageViewCapitalV;

  @NonNull
  public final ImageView imageViewCapitalW;

  @NonNull
  public final ImageView imageViewCapitalX;

  @NonNull
  public final ImageView imageViewCapitalY;

  @NonNull
  public final ImageView imageViewCapitalZ;

  @NonNull
  public final ImageView imageViewK0;

  @NonNull
  public final ImageView imageViewT0;

  @NonNull
  public final ImageView imageViewC1;

  @NonNull
  public final ImageView imageViewG1;

  @NonNull
  public final ImageView imageViewK1;

  @NonNull
  public final ImageView imageViewS1;

  @NonNull
  public final ImageView imageViewT1;

  @NonNull
  public final TextView textViewV1;

  @NonNull
  public final ImageView imageViewX1;

  @NonNull
  public final ImageView imageViewY1;

  @NonNull
  public final ImageView imageViewCapitalT1;

  @NonNull
  public final ImageView imageViewCapitalV1;

  @NonNull
  public final ImageView imageViewC2;

  @NonNull
  public final ImageView imageViewG2;

  /**
   * Despite its name, expandedActionView is declared as a LinearLayout, so callers get
   * LinearLayout methods such as setOrientation on it.
   */
  @NonNull
  public final LinearLayout expandedActionView;

  @NonNull
  public final LinearLayout linearLayoutV2;

  @NonNull
  public final LinearLayout linearLayoutX2;

  @NonNull
  public final LinearLayout linearLayoutY2;

  @NonNull
  public final LinearLayout linearLayoutT2;

  @NonNull
  public final LinearLayout linearLayoutC3;

  @NonNull
  public final LinearLayout linearLayoutV3;

  @NonNull
  public final LinearLayout linearLayoutV4;

  @NonNull
  public final ImageView imageViewT4;

  @NonNull
  public final LinearLayout linearLayoutV5;

  @NonNull
  public final LinearLayout linearLayoutV6;

  @NonNull
  public final LinearLayout linearLayoutA6;

  @NonNull
  public final LinearLayout linearLayoutP6;

  @NonNull
  public final LinearLayout linearLayoutV7;

  @NonNull
  public final LinearLayout linearLayoutV8;

  @NonNull
  public final LinearLayout linearLayoutP8;

  @NonNull
  public final LinearLayout linearLayoutV9;

  @NonNull
  public final LinearLayout linearLayoutP9;

  @NonNull
  public final LinearLayout linearLayoutAa;

  @NonNull
  public final LinearLayout linearLayoutBa;

  @NonNull
  public final LinearLayout linearLayoutCa;

  @NonNull
  public final LinearLayout linearLayoutSa;

  @NonNull
  public final LinearLayout linearLayoutXa;

  @NonNull
  public final LinearLayout linearLayoutAb;

  @NonNull
  public final LinearLayout linearLayoutBb;

  @NonNull
  public final LinearLayout linearLayoutCb;

  @NonNull
  public final LinearLayout linearLayoutDb;

  @NonNull
  public final LinearLayout linearLayoutSb;

  @NonNull
  public final LinearLayout linearLayoutAc;

  @NonNull
  public final LinearLayout linearLayoutBc;

  @NonNull
  public final LinearLayout linearLayoutCc;

  @NonNull
  public final LinearLayout linearLayoutPc;

  @NonNull
  public final LinearLayout linearLayoutAd;

  @NonNull
  public final ImageView imageViewBd;

  @NonNull
  public final ImageView imageViewCd;

  @NonNull
  public final LinearLayout linearLayoutQd;

  /**
   * The NestedScrollView and the RecyclerView are held side by side. The RecyclerView still needs
   * an adapter and a layout manager set from outside before it shows any items.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * TabLayout and the viewPager field further down are separate references. A TabLayout follows a
   * pager only after something such as setupWithViewPager links them, and this class makes no such
   * call.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewNd;

  @NonNull
  public final TextView textViewOd;

  @NonNull
  public final TextView textViewPd;

  @NonNull
  public final TextView textViewQd;

  @NonNull
  public final TextView textViewRd;

  @NonNull
  public final TextView textViewSd;

  @NonNull
  public final TextView textViewTd;

  @NonNull
  public final TextView textViewUd;

  @NonNull
  public final TextView textViewVd;

  @NonNull
  public final TextView textViewWd;

  @NonNull
  public final TextView textViewXd;

  /**
   * A LinearLayout stands in the middle of the long TextView run. Swapping it with a neighbour in
   * the constructor would not compile, because the types differ, but swapping two neighbouring
   * TextViews would compile.
   */
  @NonNull
  public final LinearLayout linearLayoutYd;

  @NonNull
  public final TextView textViewZd;

  @NonNull
  public final TextView textViewAe;

  @NonNull
  public final TextView textViewBe;

  @NonNull
  public final TextView textViewCe;

  @NonNull
  public final TextView textViewDe;

  @NonNull
  public final TextView textViewEe;

  @NonNull
  public final TextView textViewFe;

  @NonNull
  public final TextView textViewGe;

  @NonNull
  public final TextView textViewHe;

  @NonNull
  public final TextView textViewIe;

  @NonNull
  public final TextView textViewJe;

  @NonNull
  public final TextView textViewKe;

  @NonNull
  public final TextView textViewLe;

  @NonNull
  public final TextView textViewMe;

  @NonNull
  public final TextView textViewNe;

  @NonNull
  public final TextView textViewOe;

  @NonNull
  public final TextView textViewPe;

  @NonNull
  public final TextView textViewQe;

  @NonNull
  public final TextView textViewRe;

  @NonNull
  public final TextView textViewSe;

  @NonNull
  public final TextView textViewTe;

  @NonNull
  public final TextView textViewUe;

  @NonNull
  public final TextView textViewVe;

  @NonNull
  public final TextView textViewWe;

  @NonNull
  public final TextView textViewXe;

  /**
   * Typed as the project's own SafeVideoView, so callers can use that class's API on this field
   * without casting.
   */
  @NonNull
  public final SafeVideoView safeVideoView;

  /**
   * Fields typed only as View expose just the base View API; calling a subclass method on them
   * needs a cast to the type the layout really declares.
   */
  @NonNull
  public final View viewZe;

  @NonNull
  public final View viewAe;

  /**
   * Typed as the project's NoScrollViewPager rather than a library ViewPager, so its adapter and
   * paging calls come from that class.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final View viewCe;

  @NonNull
  public final View viewDe;

  @NonNull
  public final View viewEe;

  /**
   * collapsedBackground is both the last field and the last constructor parameter. A view added to
   * the layout needs a field, a parameter and an assignment, all three in matching places.
   */
  @NonNull
  public final View collapsedBackground;

  /**
   * Takes the three values that ViewDataBinding needs, followed by every view in the same order as
   * the fields are declared. Many neighbouring parameters share a type, such as long runs of
   * TextView, ImageView and LinearLayout. Swapping two of these still compiles but leaves a field
   * pointing at the wrong view, so the subclass call and this list must be changed together.
   */
  public MineCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Barrier barrier, TextView textViewD, TextView textViewE,
      TextView textViewF, LottieAnimationView lottieAnimationView, ImageView secondToolbarIcon,
      ImageView firstToolbarIcon, ImageView imageViewJ, ImageView imageViewK, Banner banner,
      CircleImageView circleImageViewM, CircleImageView circleImageViewN,
      ConstraintLayout constraintLayoutO, ConstraintLayout constraintLayoutP,
      ConstraintLayout constraintLayoutQ, CollapsingToolbarLayout collapsingToolbarLayout,
      ConstraintLayout collapsedTitleLayout, ConstraintLayout constraintLayoutT,
      ConstraintLayout expandedTitleLayout, ConstraintLayout expandedHeader,
      ConstraintLayout constraintLayoutW, FrameLayout frameLayoutX, FrameLayout frameLayoutY,
      FrameLayout frameLayoutZ, FrameLayout frameLayoutA, FrameLayout frameLayoutB,
      FrameLayout frameLayoutC, FrameLayout frameLayoutD, FlexboxLayout flexboxLayoutE,
      FlexboxLayout flexboxLayoutF, FlexboxLayout flexboxLayoutG, FlexboxLayout flexboxLayoutH,
      ImageView imageViewCapitalI, ImageView imageViewCapitalJ, ImageView imageViewCapitalK,
      ImageView imageViewCapitalL, ImageView imageViewCapitalM, ImageView imageViewCapitalN,
      ImageView imageViewCapitalO, ImageView imageViewCapitalP, ImageView imageViewCapitalQ,
      ImageView imageViewCapitalR, ImageView imageViewCapitalS, ImageView imageViewCapitalT,
      FrameLayout frameLayoutU, ImageView imageViewCapitalV, ImageView imageViewCapitalW,
      ImageView imageViewCapitalX, ImageView imageViewCapitalY, ImageView imageViewCapitalZ,
      ImageView imageViewK0, ImageView imageViewT0, ImageView imageViewC1, ImageView imageViewG1,
      ImageView imageViewK1, ImageView imageViewS1, ImageView imageViewT1, TextView textViewV1,
      ImageView imageViewX1, ImageView imageViewY1, ImageView imageViewCapitalT1,
      ImageView imageViewCapitalV1, ImageView imageViewC2, ImageView imageViewG2,
      LinearLayout expandedActionView, LinearLayout linearLayoutV2, LinearLayout linearLayoutX2,
      LinearLayout linearLayoutY2, LinearLayout linearLayoutT2, LinearLayout linearLayoutC3,
      LinearLayout linearLayoutV3, LinearLayout linearLayoutV4, ImageView imageViewT4,
      LinearLayout linearLayoutV5, LinearLayout linearLayoutV6, LinearLayout linearLayoutA6,
      LinearLayout linearLayoutP6, LinearLayout linearLayoutV7, LinearLayout linearLayoutV8,
      LinearLayout linearLayoutP8, LinearLayout linearLayoutV9, LinearLayout linearLayoutP9,
      LinearLayout linearLayoutAa, LinearLayout linearLayoutBa, LinearLayout linearLayoutCa,
      LinearLayout linearLayoutSa, LinearLayout linearLayoutXa, LinearLayout linearLayoutAb,
      LinearLayout linearLayoutBb, LinearLayout linearLayoutCb, LinearLayout linearLayoutDb,
      LinearLayout linearLayoutSb, LinearLayout linearLayoutAc, LinearLayout linearLayoutBc,
      LinearLayout linearLayoutCc, LinearLayout linearLayoutPc, LinearLayout linearLayoutAd,
      ImageView imageViewBd, ImageView imageViewCd, LinearLayout linearLayoutQd,
      NestedScrollView nestedScrollView, RecyclerView recyclerView, TabLayout tabLayout,
      TextView textViewNd, TextView textViewOd, TextView textViewPd, TextView textViewQd,
      TextView textViewRd, TextView textViewSd, TextView textViewTd, TextView textViewUd,
      TextView textViewVd, TextView textViewWd, TextView textViewXd, LinearLayout linearLayoutYd,
      TextView textViewZd, TextView textViewAe, TextView textViewBe, TextView textViewCe,
      TextView textViewDe, TextView textViewEe, TextView textViewFe, TextView textViewGe,
      TextView textViewHe, TextView textViewIe, TextView textViewJe, TextView textViewKe,
      TextView textViewLe, TextView textViewMe, TextView textViewNe, TextView textViewOe,
      TextView textViewPe, TextView textViewQe, TextView textViewRe, TextView textViewSe,
      TextView textViewTe, TextView textViewUe, TextView textViewVe, TextView textViewWe,
      TextView textViewXe, SafeVideoView safeVideoView, View viewZe, View viewAe,
      NoScrollViewPager viewPager, View viewCe, View viewDe, View viewEe, View collapsedBackground) {
    // Java requires the super call first. ViewDataBinding keeps the binding component and root
    // view, and uses _localFieldCount to size the slots it holds for observed local fields, so
    // this count sets how many observable values the binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once below. Leaving one out is a compile error, which
    // keeps this block in step with the field declarations.
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.textViewD = textViewD;
    this.textViewE = textViewE;
    this.textViewF = textViewF;
    this.lottieAnimationView = lottieAnimationView;
    this.secondToolbarIcon = secondToolbarIcon;
    this.firstToolbarIcon = firstToolbarIcon;
    this.imageViewJ = imageViewJ;
    this.imageViewK = imageViewK;
    this.banner = banner;
    this.circleImageViewM = circleImageViewM;
    this.circleImageViewN = circleImageViewN;
    this.constraintLayoutO = constraintLayoutO;
    this.constraintLayoutP = constraintLayoutP;
    this.constraintLayoutQ = constraintLayoutQ;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collapsedTitleLayout = collapsedTitleLayout;
    this.constraintLayoutT = constraintLayoutT;
    this.expandedTitleLayout = expandedTitleLayout;
    this.expandedHeader = expandedHeader;
    this.constraintLayoutW = constraintLayoutW;
    this.frameLayoutX = frameLayoutX;
    this.frameLayoutY = frameLayoutY;
    this.frameLayoutZ = frameLayoutZ;
    this.frameLayoutA = frameLayoutA;
    this.frameLayoutB = frameLayoutB;
    this.frameLayoutC = frameLayoutC;
    this.frameLayoutD = frameLayoutD;
    this.flexboxLayoutE = flexboxLayoutE;
    this.flexboxLayoutF = flexboxLayoutF;
    this.flexboxLayoutG = flexboxLayoutG;
    this.flexboxLayoutH = flexboxLayoutH;
    this.imageViewCapitalI = imageViewCapitalI;
    this.imageViewCapitalJ = imageViewCapitalJ;
    this.imageViewCapitalK = imageViewCapitalK;
    this.imageViewCapitalL = imageViewCapitalL;
    this.imageViewCapitalM = imageViewCapitalM;
    this.imageViewCapitalN = imageViewCapitalN;
    this.imageViewCapitalO = imageViewCapitalO;
    this.imageViewCapitalP = imageViewCapitalP;
    this.imageViewCapitalQ = imageViewCapitalQ;
    this.imageViewCapitalR = imageViewCapitalR;
    this.imageViewCapitalS = imageViewCapitalS;
    this.imageViewCapitalT = imageViewCapitalT;
    this.frameLayoutU = frameLayoutU;
    this.imageViewCapitalV = imageViewCapitalV;
    this.imageViewCapitalW = imageViewCapitalW;
    this.imageViewCapitalX = imageViewCapitalX;
    this.imageViewCapitalY = imageViewCapitalY;
    this.imageViewCapitalZ = imageViewCapitalZ;
    this.imageViewK0 = imageViewK0;
    this.imageViewT0 = imageViewT0;
    this.imageViewC1 = imageViewC1;
    this.imageViewG1 = imageViewG1;
    this.imageViewK1 = imageViewK1;
    this.imageViewS1 = imageViewS1;
    this.imageViewT1 = imageViewT1;
    this.textViewV1 = textViewV1;
    this.imageViewX1 = imageViewX1;
    this.imageViewY1 = imageViewY1;
    this.imageViewCapitalT1 = imageViewCapitalT1;
    this.imageViewCapitalV1 = imageViewCapitalV1;
    this.imageViewC2 = imageViewC2;
    this.imageViewG2 = imageViewG2;
    this.expandedActionView = expandedActionView;
    this.linearLayoutV2 = linearLayoutV2;
    this.linearLayoutX2 = linearLayoutX2;
    this.linearLayoutY2 = linearLayoutY2;
    this.linearLayoutT2 = linearLayoutT2;
    this.linearLayoutC3 = linearLayoutC3;
    this.linearLayoutV3 = linearLayoutV3;
    this.linearLayoutV4 = linearLayoutV4;
    this.imageViewT4 = imageViewT4;
    this.linearLayoutV5 = linearLayoutV5;
    this.linearLayoutV6 = linearLayoutV6;
    this.linearLayoutA6 = linearLayoutA6;
    this.linearLayoutP6 = linearLayoutP6;
    this.linearLayoutV7 = linearLayoutV7;
    this.linearLayoutV8 = linearLayoutV8;
    this.linearLayoutP8 = linearLayoutP8;
    this.linearLayoutV9 = linearLayoutV9;
    this.linearLayoutP9 = linearLayoutP9;
    this.linearLayoutAa = linearLayoutAa;
    this.linearLayoutBa = linearLayoutBa;
    this.linearLayoutCa = linearLayoutCa;
    this.linearLayoutSa = linearLayoutSa;
    this.linearLayoutXa = linearLayoutXa;
    this.linearLayoutAb = linearLayoutAb;
    this.linearLayoutBb = linearLayoutBb;
    this.linearLayoutCb = linearLayoutCb;
    this.linearLayoutDb = linearLayoutDb;
    this.linearLayoutSb = linearLayoutSb;
    this.linearLayoutAc = linearLayoutAc;
    this.linearLayoutBc = linearLayoutBc;
    this.linearLayoutCc = linearLayoutCc;
    this.linearLayoutPc = linearLayoutPc;
    this.linearLayoutAd = linearLayoutAd;
    this.imageViewBd = imageViewBd;
    this.imageViewCd = imageViewCd;
    this.linearLayoutQd = linearLayoutQd;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.textViewNd = textViewNd;
    this.textViewOd = textViewOd;
    this.textViewPd = textViewPd;
    this.textViewQd = textViewQd;
    this.textViewRd = textViewRd;
    this.textViewSd = textViewSd;
    this.textViewTd = textViewTd;
    this.textViewUd = textViewUd;
    this.textViewVd = textViewVd;
    this.textViewWd = textViewWd;
    this.textViewXd = textViewXd;
    this.linearLayoutYd = linearLayoutYd;
    this.textViewZd = textViewZd;
    this.textViewAe = textViewAe;
    this.textViewBe = textViewBe;
    this.textViewCe = textViewCe;
    this.textViewDe = textViewDe;
    this.textViewEe = textViewEe;
    this.textViewFe = textViewFe;
    this.textViewGe = textViewGe;
    this.textViewHe = textViewHe;
    this.textViewIe = textViewIe;
    this.textViewJe = textViewJe;
    this.textViewKe = textViewKe;
    this.textViewLe = textViewLe;
    this.textViewMe = textViewMe;
    this.textViewNe = textViewNe;
    this.textViewOe = textViewOe;
    this.textViewPe = textViewPe;
    this.textViewQe = textViewQe;
    this.textViewRe = textViewRe;
    this.textViewSe = textViewSe;
    this.textViewTe = textViewTe;
    this.textViewUe = textViewUe;
    this.textViewVe = textViewVe;
    this.textViewWe = textViewWe;
    this.textViewXe = textViewXe;
    // The assignments follow the parameter order only for readability. Java matches them by name,
    // so what matters for correctness is the order of the parameters themselves.
    this.safeVideoView = safeVideoView;
    this.viewZe = viewZe;
    this.viewAe = viewAe;
    this.viewPager = viewPager;
    this.viewCe = viewCe;
    this.viewDe = viewDe;
    this.viewEe = viewEe;
    this.collapsedBackground = collapsedBackground;
  }

  /**
   * The shortest form. inflate(inflater) goes to inflate(inflater, defaultComponent), which calls
   * inflateInternal with root null and attachToRoot false. The returned root view therefore has no
   * parent, and the caller must attach it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent returns the component registered with
    // setDefaultComponent, or null if none was registered, so this overload behaves like the
    // explicit ones with that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form when the layout goes inside a parent. A non-null root supplies layout params for
   * the inflated root view. With attachToRoot true the view is also added to root at once; with
   * false the caller adds it later, as a fragment or an adapter must.
   */
  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and delegates, so inflate(inflater, container, false) ends
    // in inflateInternal with container, false and that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this id and returns the binding that data binding
    // creates for it, typed by the explicit type argument. The id must name the layout whose views
    // these fields describe, or the object returned would not match this type.
    return ViewDataBinding.<MineCenterActivityBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.mine_center_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means LayoutInflater has no parent to create layout params from, so
    // the root element's layout attributes are dropped. When the caller later adds the view
    // without params, the container's default params apply instead.
    return ViewDataBinding.<MineCenterActivityBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.mine_center_activity, null, false, component);
  }

  public static MineCenterActivityBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind(view) and bind(view,
    // DataBindingUtil.getDefaultComponent()) take the same path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view and layout id and returns the base
    // type, hence the cast. The view must be the root inflated from this same layout; a binding of
    // any other class would make the cast throw ClassCastException.
    return (MineCenterActivityBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.mine_center_activity);
  }
}

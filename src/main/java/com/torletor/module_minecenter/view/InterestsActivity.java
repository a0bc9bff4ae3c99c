/*
 * Screen that shows five interest categories from the user's profile as tag summaries and opens a
 * tag editor when a row is tapped. initView wires the row clicks and then asks the view model to
 * load the profile info. initData observes the view model's LiveData, and each delivered bean is
 * stored in compileInfo and rendered by updateSummary. Each row handler reads its own field from
 * the stored bean, using empty text when nothing is loaded yet, and calls openEditor with its type
 * code. An OK result from the editor triggers a reload, which comes back through the same observer
 * and refreshes the summary.
 */
package com.torletor.module_minecenter.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_http.bean.UserCompileInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActInterestsLayBinding;
import com.torletor.module_minecenter.viewmodule.CompileInfoViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class InterestsActivity extends BaseBindingActivity<UserActInterestsLayBinding> {

    /**
     * Type codes for the editor; the click handlers pass the same numbers as literals, and
     * openEditor derives request codes 101 to 105 from them.
     */
    public static final int TYPE_SPORTS = 1;
    public static final int TYPE_MUSIC = 2;
    public static final int TYPE_FOOD = 3;
    public static final int TYPE_MOVIES = 4;
    public static final int TYPE_TRAVEL = 5;
    public static final Companion COMPANION = new Companion(null);
    /**
     * Last bean delivered by the view model; it is null until the first load arrives, and until
     * then the row handlers open the editor with an empty value.
     */
    public UserCompileInfoBean compileInfo;
    /**
     * Scoped to this activity's ViewModelStore with its default factory and default creation
     * extras; the view model is created on the first getViewModel call.
     */
    public final Lazy viewModelLazy;

    public InterestsActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CompileInfoViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null, this));
    }

    public static void onMusicClick(InterestsActivity interestsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        UserCompileInfoBean userCompileInfoBean = interestsActivity.compileInfo;
        String favoriteMusic;
        // A missing bean and a missing field both become an empty string, so the editor always
        // receives a non-null initial value.
        if (userCompileInfoBean == null || (favoriteMusic = userCompileInfoBean.getFavoriteMusic()) == null) {
            favoriteMusic = "";
        }
        interestsActivity.openEditor(2, favoriteMusic);
    }

    public static void onCloseClick(InterestsActivity interestsActivity, View view) {
        interestsActivity.finish();
    }

    public static void onMoviesClick(InterestsActivity interestsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        UserCompileInfoBean userCompileInfoBean = interestsActivity.compileInfo;
        String favoriteMovies;
        if (userCompileInfoBean == null || (favoriteMovies = userCompileInfoBean.getFavoriteMovies()) == null) {
            favoriteMovies = "";
        }
        interestsActivity.openEditor(4, favoriteMovies);
    }

    public static void onSportsClick(InterestsActivity interestsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        UserCompileInfoBean userCompileInfoBean = interestsActivity.compileInfo;
        String favoriteSports;
        if (userCompileInfoBean == null || (favoriteSports = userCompileInfoBean.getFavoriteSports()) == null) {
            favoriteSports = "";
        }
        interestsActivity.openEditor(1, favoriteSports);
    }

    public static void onTravelClick(InterestsActivity interestsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        UserCompileInfoBean userCompileInfoBean = interestsActivity.compileInfo;
        String travelFootprints;
        if (userCompileInfoBean == null || (travelFootprints = userCompileInfoBean.getTravelFootprints()) == null) {
            travelFootprints = "";
        }
        interestsActivity.openEditor(5, travelFootprints);
    }

    public static void onFoodClick(InterestsActivity interestsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        UserCompileInfoBean userCompileInfoBean = interestsActivity.compileInfo;
        String favoriteFood;
        if (userCompileInfoBean == null || (favoriteFood = userCompileInfoBean.getFavoriteFood()) == null) {
            favoriteFood = "";
        }
        interestsActivity.openEditor(3, favoriteFood);
    }

    /**
     * Stores the bean before rendering, so later row taps read the same data that is on screen; a
     * null bean renders every row as unfilled.
     */
    public static Unit onCompileInfoLoaded(InterestsActivity interestsActivity, UserCompileInfoBean userCompileInfoBean) {
        interestsActivity.compileInfo = userCompileInfoBean;
        interestsActivity.updateSummary(userCompileInfoBean);
        return Unit.INSTANCE;
    }

    private final CompileInfoViewModel getViewModel() {
        return (CompileInfoViewModel) this.viewModelLazy.getValue();
    }

    public final void updateSummary(UserCompileInfoBean info) {
        int count = 0;
        // Every bindTags call runs whatever the earlier results were, so all five rows refresh
        // even when some are empty. Example: sports "a,b", music null, food " ", movies "x",
        // travel "" gives count 2.
        count = (bindTags(getBinding().fourthText, info != null ? info.getFavoriteSports() : null) ? 0 + 1 : 0)
                + (bindTags(getBinding().thirdText, info != null ? info.getFavoriteMusic() : null) ? 1 : 0);
        if (bindTags(getBinding().firstText, info != null ? info.getFavoriteFood() : null)) {
            count++;
        }
        if (bindTags(getBinding().secondText, info != null ? info.getFavoriteMovies() : null)) {
            count++;
        }
        if (bindTags(getBinding().fifthText, info != null ? info.getTravelFootprints() : null)) {
            count++;
        }
        getBinding().sixthText.setText("已填 " + count + "/5");
    }

    // Shows the comma-separated, trimmed, non-empty tags joined by dots; returns whether any tag was shown.
    public final boolean bindTags(TextView textView, String tagsText) {
        List parts;
        List tags;
        // Null input yields no tags; otherwise the text is split on commas with no limit.
        if (tagsText == null || (parts = StringsKt.split(tagsText, new String[]{","}, false, 0)) == null) {
            tags = null;
        } else {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                // Example: " a, ,b " splits into " a", " ", "b ", which trims to "a", "", "b"; the
                // filter below then keeps only "a" and "b".
                arrayList.add(StringsKt.trim(part).toString());
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((String) next).length() > 0) {
                    arrayList2.add(next);
                }
            }
            tags = arrayList2;
        }
        if (tags == null) {
            tags = CollectionsKt.emptyList();
        }
        // The list is empty for null text, blank text or text made only of commas; the row then
        // shows the prompt text in the prompt color and counts as unfilled.
        if (tags.isEmpty()) {
            textView.setText("去选择");
            textView.setTextColor(Color.parseColor("#A6AEBC"));
            return false;
        }
        // The separator is " · " with no prefix or postfix; a limit of -1 means no truncation, so
        // the "..." marker is never added. Example: "a", "b" becomes "a · b".
        textView.setText(CollectionsKt.joinToString((Iterable) tags, " · ", "", "", -1, "...", null));
        textView.setTextColor(Color.parseColor("#1F2329"));
        return true;
    }

    // The request code is the type offset by 100.
    public final void openEditor(int type, String initValue) {
        // Example: type 3 (food) opens the editor with request code 103.
        Navigator.INSTANCE.openInterestTags(this, type, initValue, type + 100);
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_interests_lay;
    }

    @Override
    public void initData() {
        // Observes with this activity as lifecycle owner, so values are delivered only while it is
        // active and the observer is removed on destroy.
        getViewModel().getCompileInfo().observe(this, new FunctionObserver((Function1<UserCompileInfoBean, Unit>) info -> onCompileInfoLoaded(this, info)));
    }

    /**
     * Rows map to categories as first food, second movies, third music, fourth sports and fifth
     * travel, the same pairing updateSummary uses. Loading starts only after every listener is
     * set.
     */
    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.id.tv_title)).setText("兴趣爱好");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.iv_back))
                .setOnClickListener(view -> onCloseClick(this, view));
        ((UserActInterestsLayBinding) ((BaseBindingActivity) this).getBinding()).fourthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSportsClick(InterestsActivity.this, view);
            }
        });
        ((UserActInterestsLayBinding) ((BaseBindingActivity) this).getBinding()).thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMusicClick(InterestsActivity.this, view);
            }
        });
        ((UserActInterestsLayBinding) ((BaseBindingActivity) this).getBinding()).firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFoodClick(InterestsActivity.this, view);
            }
        });
        ((UserActInterestsLayBinding) ((BaseBindingActivity) this).getBinding()).secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMoviesClick(InterestsActivity.this, view);
            }
        });
        ((UserActInterestsLayBinding) ((BaseBindingActivity) this).getBinding()).fifthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTravelClick(InterestsActivity.this, view);
            }
        });
        getViewModel().loadCompileInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, triggers a reload
        // and is passed on to the caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getViewModel().loadCompileInfo();
        }
    }

    /**
     * Has no members; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

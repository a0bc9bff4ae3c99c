/*
 * Builds the view animations used for fragment transitions. setAnimator, which the constructor
 * also runs, keeps the FragmentAnimator and loads four transition animations from the resource ids
 * it reports, using R.anim.no_anim for any id of 0. createVisibilityAnimation reads exitAnimation,
 * so it relies on that loading having happened. The default and empty animations are built on
 * first request and then reused.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.torletor.lib_common.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public final class FragmentAnimationHelper {
    public Context context;
    public FragmentAnimator animator;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public Animation popEnterAnimation;
    public Animation popExitAnimation;
    public Animation noAnimation;
    public Animation defaultAnimation;

    public FragmentAnimationHelper(Context context, FragmentAnimator fragmentAnimator) {
        this.context = context;
        setAnimator(fragmentAnimator);
    }

    // Empty animation that lasts as long as the exit animation
    public Animation createVisibilityAnimation(final Fragment fragment) {
        // Two cases get a placeholder: a fragment whose tag begins with "android:switcher:" and
        // whose user-visible hint is true, or a shown child whose parent is being removed. Any
        // other fragment gets null.
        Animation fakeAnimation;
        if (fragment.getTag()!= null && fragment.getTag().startsWith("android:switcher:") && fragment.getUserVisibleHint()) {
            // The anonymous subclass overrides nothing, so it changes no transformation while it
            // runs.
            fakeAnimation = new Animation() {

            };
        } else if (fragment.getParentFragment() != null && fragment.getParentFragment().isRemoving()
                && !fragment.isHidden()) {
            fakeAnimation = new Animation() {

            };

        } else {
            return null;
        }
        fakeAnimation.setDuration(exitAnimation.getDuration());

        return fakeAnimation;
    }
    public Animation getDefaultAnimation(){
        // Loaded once on first call and then cached; setAnimator does not reset it.
        return this.defaultAnimation != null ? this.defaultAnimation : (this.defaultAnimation = AnimationUtils.loadAnimation(this.context, R.anim.no_anim));
    }

    public Animation getNoAnimation(){
        return this.noAnimation != null ? this.noAnimation : (this.noAnimation = new Animation(){});
    }

    public final Animation createEnterAnimation(){
        // A nonzero id from animator.g() is loaded, and 0 falls back to no_anim. The result is
        // both stored and returned, and the three methods below follow the same pattern with h(),
        // i() and j().
        if (animator.g()!= 0){
            return enterAnimation = AnimationUtils.loadAnimation(context,animator.g());
        }
        return enterAnimation=AnimationUtils.loadAnimation(context,R.anim.no_anim);
    }
    public final Animation createExitAnimation(){
        if (animator.h()!= 0){
            return exitAnimation = AnimationUtils.loadAnimation(context,animator.h());
        }
        return exitAnimation=AnimationUtils.loadAnimation(context,R.anim.no_anim);
    }
    public final Animation createPopEnterAnimation(){
        if (animator.i()!= 0){
            return popEnterAnimation = AnimationUtils.loadAnimation(context,animator.i());
        }
        return popEnterAnimation=AnimationUtils.loadAnimation(context,R.anim.no_anim);
    }

    public final Animation createPopExitAnimation(){
        if (animator.j()!= 0){
            return popExitAnimation = AnimationUtils.loadAnimation(context,animator.j());
        }
        return popExitAnimation=AnimationUtils.loadAnimation(context,R.anim.no_anim);
    }

    public void setAnimator(FragmentAnimator animator){
        this.animator = animator;
        createEnterAnimation();
        createExitAnimation();
        createPopEnterAnimation();
        createPopExitAnimation();
    }
}

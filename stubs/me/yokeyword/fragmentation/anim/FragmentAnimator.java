/*
 * Stand-in for Fragmentation's fragment animator (not served): the four animation resources of a
 * fragment transaction (0: none), under the short names its callers read (g enter, h exit, i pop
 * enter, j pop exit).
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int g() {
        return enter;
    }

    public int h() {
        return exit;
    }

    public int i() {
        return popEnter;
    }

    public int j() {
        return popExit;
    }
}

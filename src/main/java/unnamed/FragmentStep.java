/*
 * Abstract base for a step whose work runs in execute(). It is tagged with one of the STEP_
 * constants and can carry a FragmentManager, set through the two-argument constructor or directly.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * @Desc: 二级页面弹窗步骤
 */
public abstract class FragmentStep {
    /**
     * 步骤类型
     */
    public int type = STEP_IDLE;

    public static final int STEP_IDLE = 0;
    public static final int STEP_START = 1;
    public static final int STEP_WAIT = 2;
    public static final int STEP_RESUME = 3;
    public static final int STEP_DONE = 4;

    public static final int DEFAULT_DELAY = 60;

    /**
     * 延时秒数，类型为 STEP_WAIT 时取 DEFAULT_DELAY
     */
    public long delaySeconds = 0;

    public FragmentManager fragmentManager;

    public FragmentStep() {
    }

    /**
     * Only STEP_WAIT gets a delay, DEFAULT_DELAY (60) seconds; every other type, and the
     * no-argument constructor, leave delaySeconds at 0.
     */
    public FragmentStep(int type) {
        this.type = type;
        if (type == STEP_WAIT) delaySeconds = DEFAULT_DELAY;
    }

    public FragmentStep(int type, FragmentManager manager) {
        this(type);
        this.fragmentManager = manager;
    }

    public abstract void execute();

}

package unnamed;

/**
 * 表示一个可控开关/可见性的对象。
 */
public interface Toggleable {
    /**
     * @return 当前是否启用
     */
    boolean isEnabled();

    /**
     * 设置是否启用
     */
    void setEnabled(boolean enabled);

    /**
     * 设置是否可见
     */
    void setVisible(boolean visible);
}

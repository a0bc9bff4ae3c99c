package unnamed;

import android.app.Notification;

public final class MetricStyleReflection {

    /**
     * Returns the {@code Notification.MetricStyle} class.
     */
    public static Class getMetricStyleClass() {
        // Resolving this class reference fails on platforms without Notification.MetricStyle.
        return Notification.MetricStyle.class;
    }
}

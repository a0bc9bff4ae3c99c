package com.torletor.module_minecenter.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** Finding a shown text, the screen a tap started and an order made, for the personal-centre screen tests. */
final class MineScreens {
    private MineScreens() {
    }

    /** The first view under root that shows exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest clickable view holding view (a list row's item view). */
    static View clickableOf(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The user's payment order of this kind on the server, or null. */
    static Store.Order order(BackendStub backend, String token, String kind) {
        long uid = backend.user(token).id;
        synchronized (backend.store) {
            for (Store.Order o : backend.store.orders.values()) {
                if (o.uid == uid && kind.equals(o.kind)) return o;
            }
        }
        return null;
    }

    /** The screen started next, from the activity or from the application context. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class AlbumExtrasProducer extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;
    public AlbumExtrasProducer(us4 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    /**
     * Uses the given producer's extras when the producer is set and returns non-null; otherwise it
     * falls back to the activity's defaults. AlbumPreviewActivity passes null, so it always gets
     * the defaults.
     */
    @Override
    public final CreationExtras invoke() {
        us4 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras creationExtras = (CreationExtras) producer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}

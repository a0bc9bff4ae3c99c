package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.glideplugin.SVGADrawableResource;

public final class WrappingTranscoder implements ResourceTranscoder<SVGAVideoEntity, SVGADrawable> {
    @Override // com.bumptech.glide.load.resource.transcode.ResourceTranscoder
    public SVGADrawableResource transcode(Resource<SVGAVideoEntity> resource, Options options) {
        SVGAVideoEntity entity = resource.get();
        // Each call wraps the entity in a new drawable with its own SVGADynamicEntity and passes the
        // source resource along with it.
        return new SVGADrawableResource(new SVGADrawable(entity, new SVGADynamicEntity()), resource);
    }
}

package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class WrappingTranscoder implements ResourceTranscoder<SvgaVideoEntity, MatrixImageDrawable> {
    @Override // com.bumptech.glide.load.resource.transcode.ResourceTranscoder
    public TranscodedResource transcode(Resource<SvgaVideoEntity> resource, Options options) {
        Object obj = resource.get();
        // Each call wraps the entity in a new drawable with its own GifFrameBuffer and passes the
        // source resource along with it.
        return new TranscodedResource(new MatrixImageDrawable((SvgaVideoEntity) obj, new GifFrameBuffer()), resource);
    }
}

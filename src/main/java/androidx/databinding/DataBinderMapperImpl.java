package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads: each module's mapper in the build, and
 * through them the mappers they depend on. A module's mapper is added here when it joins the
 * build (com.torletor.cdx's, the app module's, then covers all of them).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torletor.cdx.DataBinderMapperImpl());
        addMapper(new com.torletor.module_login.DataBinderMapperImpl());
        addMapper(new com.torletor.module_main.DataBinderMapperImpl());
        addMapper(new com.torletor.module_minecenter.DataBinderMapperImpl());
        addMapper(new com.torletor.module_chat.DataBinderMapperImpl());
        addMapper(new com.torletor.lib_base.DataBinderMapperImpl());
        addMapper(new com.torletor.lib_logger.DataBinderMapperImpl());
        addMapper(new com.torletor.lib_resources.DataBinderMapperImpl());
        addMapper(new com.torletor.lib_http.DataBinderMapperImpl());
        addMapper(new com.torletor.lib_common.DataBinderMapperImpl());
        addMapper(new com.torletor.module_walletvip.DataBinderMapperImpl());
        addMapper(new com.tencent.qcloud.tuicore.DataBinderMapperImpl());
        addMapper(new com.torvavio.faceunity.DataBinderMapperImpl());
    }
}

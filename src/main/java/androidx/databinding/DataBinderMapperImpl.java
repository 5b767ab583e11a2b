package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it merges the app module's mapper, which in turn
 * lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new selnevia.instagram.video.downloader.photo.DataBinderMapperImpl());
  }
}

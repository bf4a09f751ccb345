package android.databinding;

/**
 * Generated per app by the data-binding compiler. DataBindingUtil creates it in its static
 * initialiser; it hands every layout lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fentalia.app.honyar.DataBinderMapperImpl());
  }
}

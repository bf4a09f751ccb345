package android.databinding;

/**
 * Generated per app by the data-binding compiler. Empty: every @BindingAdapter of the app
 * (utils.DataBindingAdapter) is static, so no component instance has to supply one.
 */
public interface DataBindingComponent {
}

package net.tsz.afinal;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for afinal's FragmentActivity base (not the maker's code): each setContentView injects
 * the @ViewInject fields of the activity from its views and binds their click handlers.
 */
public class FinalFragmentActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initInjectedView(this, getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initInjectedView(this, getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initInjectedView(this, getWindow().getDecorView());
    }

    /** Sets every @ViewInject field of the source (and of its superclasses above Android's) from the views under root. */
    public static void initInjectedView(final Object injectedSource, View root) {
        // Unlike afinal, which reads only the class's own declared fields and skips fields already
        // set, this walks up the superclasses and overwrites every annotated field.
        for (Class<?> c = injectedSource.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.id());
                try {
                    field.setAccessible(true);
                    field.set(injectedSource, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (view != null && inject.click().length() > 0) {
                    view.setOnClickListener(clickHandler(injectedSource, inject.click()));
                }
            }
        }
    }

    private static View.OnClickListener clickHandler(final Object source, String name) {
        final Method method = findMethod(source.getClass(), name);
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    method.invoke(source, v);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static Method findMethod(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, View.class);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        // A missing handler fails here, when the views are injected; afinal looks the method up at
        // click time and only logs the failure.
        throw new IllegalArgumentException("no method " + name + "(View)");
    }
}

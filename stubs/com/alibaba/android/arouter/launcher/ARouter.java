// Stand-in for ARouter (com.alibaba:arouter-api): routes come from the @Route(path) of the classes the app hands to init,
// in place of the tables the Gradle plugin generates.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes come only from the classes handed to init, and getInstance works before any init, whereas
 * ARouter throws until init has run and ignores a second init.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context appContext;
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Application application, Class<?>... routedClasses) {
        appContext = application;
        providers.clear();
        for (Class<?> routed : routedClasses) {
            routes.put(routed.getAnnotation(Route.class).path(), routed);
        }
    }

    /** Runs the generated {@code <Target>$$ARouter$$Autowired} class; a target without one is left as it is. */
    public void inject(Object target) {
        ISyringe syringe;
        try {
            syringe = (ISyringe) Class.forName(target.getClass().getName() + "$$ARouter$$Autowired")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return;
        }
        syringe.inject(target);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard build(Uri uri) {
        Postcard postcard = new Postcard(uri.getPath());
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                postcard.withString(key, uri.getQueryParameter(key));
            }
        }
        return postcard;
    }

    /** The routed provider that is a {@code service}, or null when none is. */
    public synchronized <T> T navigation(Class<? extends T> service) {
        for (Class<?> routed : routes.values()) {
            if (service.isAssignableFrom(routed)) {
                return (T) provider(routed);
            }
        }
        return null;
    }

    public synchronized Object navigation(Context context, Postcard postcard) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            return null;
        }
        if (Activity.class.isAssignableFrom(target)) {
            Context from = context != null ? context : appContext;
            Intent intent = new Intent(from, target).putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The activity is started on the calling thread; ARouter posts this start to the main
            // thread.
            from.startActivity(intent);
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return provider(target);
        }
        try {
            Object fragment = target.getDeclaredConstructor().newInstance();
            target.getMethod("setArguments", android.os.Bundle.class).invoke(fragment, postcard.getExtras());
            return fragment;
        } catch (ReflectiveOperationException e) {
            // Throws here where ARouter logs the failure and returns null for a fragment it cannot
            // make.
            throw new IllegalStateException("Cannot make " + target.getName() + " for " + postcard.getPath(), e);
        }
    }

    private IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + type.getName(), e);
            }
            provider.init(appContext);
            providers.put(type, provider);
        }
        return provider;
    }
}

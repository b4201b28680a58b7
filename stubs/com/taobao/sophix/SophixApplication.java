// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix.SophixApplication), which the registry does not serve.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The Application the manifest names. It creates the real Application (the class named by the
 * {@link SophixEntry} on one of its own nested classes), attaches it to the same base context and
 * passes on the Application calls. Activities belong to this instance, so their lifecycle events
 * are passed on to the callbacks registered on the real one.
 */
public class SophixApplication extends Application {

    private Application mRealApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> realClass = findEntryClass();
        if (realClass == null) {
            return;
        }
        try {
            mRealApplication = (Application) realClass.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(mRealApplication, base);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("attaching " + realClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + realClass.getName(), e);
        }
        registerActivityLifecycleCallbacks(newForwarder(mRealApplication));
    }

    private Class<?> findEntryClass() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    /**
     * Each onActivityXxx call is passed to the real Application's dispatchActivityXxx, which
     * calls the callbacks registered there.
     */
    private static ActivityLifecycleCallbacks newForwarder(final Application real) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                if (method.getDeclaringClass() == Object.class) {
                    switch (name) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "ActivityForwarder";
                    }
                }
                if (name.startsWith("onActivity") && args != null && args.length > 0 && args[0] instanceof Activity) {
                    try {
                        Method dispatch = Application.class.getDeclaredMethod(
                                "dispatch" + name.substring(2), method.getParameterTypes());
                        dispatch.setAccessible(true);
                        dispatch.invoke(real, args);
                    } catch (NoSuchMethodException e) {
                        // This platform has no such event.
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                return null;
            }
        };
        return (ActivityLifecycleCallbacks) Proxy.newProxyInstance(SophixApplication.class.getClassLoader(),
                new Class<?>[]{ActivityLifecycleCallbacks.class}, handler);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mRealApplication != null) {
            mRealApplication.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mRealApplication != null) {
            mRealApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRealApplication != null) {
            mRealApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mRealApplication != null) {
            mRealApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mRealApplication != null) {
            mRealApplication.onTrimMemory(level);
        }
    }
}

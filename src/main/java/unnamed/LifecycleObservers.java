/*
 * Decides how an arbitrary object becomes a LifecycleEventCallback. It chooses between a generated
 * adapter class, found by naming convention, and a reflective observer built from annotated
 * methods. getObserverType resolves and caches that choice per class, recursing into
 * lifecycle-aware superclasses and interfaces and collecting their adapter constructors.
 * createLifecycleObserver then builds one adapter or a composite from the cached constructors.
 * Both caches are static maps shared by every caller. Every class cached as GENERATED_CALLBACK
 * also has a constructor list in adapterConstructorCache.
 */
package unnamed;

import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleObservers {

    /**
     * These are the only two observer kinds ever stored in observerTypeCache.
     */
    private static final int REFLECTIVE_CALLBACK = 1;
    private static final int GENERATED_CALLBACK = 2;

    public static Map<Class, Integer> observerTypeCache = new HashMap<>();
    /**
     * Filled only for classes that resolve to GENERATED_CALLBACK. A class that inherits adapters
     * from several parents holds more than one constructor.
     */
    public static Map<Class, List<Constructor<? extends GeneratedLifecycleAdapter>>> adapterConstructorCache = new HashMap<>();

    public static int getObserverType(Class<?> klass) {
        if (observerTypeCache.containsKey(klass)) {
            return observerTypeCache.get(klass);
        }
        int type = REFLECTIVE_CALLBACK;
        // Classes without a canonical name, such as anonymous and local classes, cannot have an
        // adapter named after them and fall back to reflection.
        if (klass.getCanonicalName() == null) {
            observerTypeCache.put(klass, type);
            return type;
        }
        // An adapter generated for the class itself takes precedence over everything else,
        // including annotated methods.
        Constructor<? extends GeneratedLifecycleAdapter> constructor = generatedConstructor(klass);
        if (constructor != null) {
            type = GENERATED_CALLBACK;
            adapterConstructorCache.put(klass, Collections.<Constructor<? extends GeneratedLifecycleAdapter>>singletonList(constructor));
        } else {
            ReflectiveInfoCache cache = ReflectiveInfoCache.instance;
            boolean hasLifecycleMethods;
            if (!cache.hasLifecycleMethodsMap.containsKey(klass)) {
                Method[] methods;
                try {
                    methods = klass.getDeclaredMethods();
                } catch (NoClassDefFoundError e) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                            e);
                }
                hasLifecycleMethods = false;
                for (Method method : methods) {
                    // One annotated method is enough, and createInfo then receives the whole
                    // method array. Only the negative result is cached here, so later lookups of
                    // that class skip the scan.
                    if (method.getAnnotation(LifecycleEventMethod.class) != null) {
                        cache.createInfo(klass, methods);
                        hasLifecycleMethods = true;
                        break;
                    }
                }
                if (!hasLifecycleMethods) {
                    cache.hasLifecycleMethodsMap.put(klass, false);
                }
            } else {
                hasLifecycleMethods = cache.hasLifecycleMethodsMap.get(klass);
            }
            if (hasLifecycleMethods) {
                type = REFLECTIVE_CALLBACK;
            } else {
                Class<?> superclass = klass.getSuperclass();
                List<Constructor<? extends GeneratedLifecycleAdapter>> adapterConstructors = null;
                // Lifecycle-aware parents are resolved recursively. If any one of them is
                // reflective, the class is too, since a reflective parent has no cached
                // constructors to contribute.
                if (isLifecycleParent(superclass)) {
                    if (getObserverType(superclass) == REFLECTIVE_CALLBACK) {
                        type = REFLECTIVE_CALLBACK;
                        observerTypeCache.put(klass, type);
                        return type;
                    }
                    // The get cannot return null here, because a parent typed GENERATED_CALLBACK
                    // always has a list cached. Copying keeps the parent's list unchanged by the
                    // addAll below.
                    adapterConstructors = new ArrayList<>(adapterConstructorCache.get(superclass));
                }

                for (Class<?> intrface : klass.getInterfaces()) {
                    if (!isLifecycleParent(intrface)) {
                        continue;
                    }
                    if (getObserverType(intrface) == REFLECTIVE_CALLBACK) {
                        type = REFLECTIVE_CALLBACK;
                        observerTypeCache.put(klass, type);
                        return type;
                    }
                    if (adapterConstructors == null) {
                        adapterConstructors = new ArrayList<>();
                    }
                    adapterConstructors.addAll(adapterConstructorCache.get(intrface));
                }
                if (adapterConstructors != null) {
                    type = GENERATED_CALLBACK;
                    adapterConstructorCache.put(klass, adapterConstructors);
                }
            }
        }
        observerTypeCache.put(klass, type);
        return type;
    }

    private static Constructor<? extends GeneratedLifecycleAdapter> generatedConstructor(Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String name = klass.getCanonicalName();
            final String fullPackage = aPackage != null ? aPackage.getName() : "";
            // For example, com.a.Outer.Inner gives package com.a and relative name Outer.Inner,
            // which is loaded as com.a.Outer_Inner_LifecycleAdapter. In the default package the
            // canonical name is used unchanged.
            final String adapterName = getAdapterName(fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1));

            @SuppressWarnings("unchecked") final Class<? extends GeneratedLifecycleAdapter> aClass =
                    (Class<? extends GeneratedLifecycleAdapter>) Class.forName(
                            fullPackage.isEmpty() ? adapterName : fullPackage + "." + adapterName);
            // The adapter must declare a constructor that takes the observed class. A missing
            // adapter class just means there is none, but a missing constructor becomes an
            // unchecked exception.
            Constructor<? extends GeneratedLifecycleAdapter> constructor = aClass.getDeclaredConstructor(klass);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            // this should not happen
            throw new RuntimeException(e);
        }
    }

    public static String getAdapterName(String className) {
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    private static boolean isLifecycleParent(Class<?> klass) {
        return klass != null && LifecycleListener.class.isAssignableFrom(klass);
    }

    public static LifecycleEventCallback createLifecycleObserver(Object object) {
        // Order matters here. A full listener is wrapped even if it also implements
        // LifecycleEventCallback, and a plain callback is returned unwrapped.
        if (object instanceof FullLifecycleListener) {
            return new FullLifecycleObserverAdapter((FullLifecycleListener) object);
        }
        if (object instanceof LifecycleEventCallback) {
            return (LifecycleEventCallback) object;
        }
        final Class<?> klass = object.getClass();
        int type = getObserverType(klass);
        if (type == GENERATED_CALLBACK) {
            List<Constructor<? extends GeneratedLifecycleAdapter>> constructors =
                    adapterConstructorCache.get(klass);
            // One constructor gives a single-adapter observer. Several give a composite holding
            // one adapter per constructor, built in cache order.
            if (constructors.size() == 1) {
                GeneratedLifecycleAdapter generatedAdapter = createAdapter(constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }
            GeneratedLifecycleAdapter[] adapters = new GeneratedLifecycleAdapter[constructors.size()];
            for (int i = 0; i < constructors.size(); i++) {
                adapters[i] = createAdapter(constructors.get(i), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        return new ReflectiveGenericLifecycleObserver(object);
    }

    /**
     * Every reflective failure, including an exception thrown inside the adapter's constructor, is
     * rethrown as a RuntimeException that wraps the cause.
     */
    public static GeneratedLifecycleAdapter createAdapter(Constructor<? extends GeneratedLifecycleAdapter> constructor, Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

}

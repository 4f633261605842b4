// Stand-in for the client: dispatches each posted event to the @Subscribe methods, declared or
// inherited, of the registered objects. A subscriber that throws is logged and the others still run.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus {
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public void register(Object object) {
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				// The method is not checked for exactly one parameter, unlike the client, which
				// rejects others on register; here one with no parameter throws on every post.
				if (method.isAnnotationPresent(Subscribe.class)) {
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(object, methods);
	}

	public void unregister(Object object) {
		subscribers.remove(object);
	}

	public void post(Object event) {
		for (Map.Entry<Object, List<Method>> subscriber : new ArrayList<>(subscribers.entrySet())) {
			for (Method method : subscriber.getValue()) {
				if (!method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				try {
					method.invoke(subscriber.getKey(), event);
				} catch (ReflectiveOperationException e) {
					log.error("{} failed on {}", method, event, e.getCause());
				}
			}
		}
	}
}

package alma.entity.xmlbinding.obsproject.descriptors;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.castor.xml.BackwardCompatibilityContext;
import org.castor.xml.InternalContext;
import org.castor.xml.XMLNaming;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLClassDescriptor;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor of a binding class that holds properties of a Castor enumerated type (a
 * class with a private constructor and a static valueOf(String), such as ObsProjectStatusType).
 * Castor's introspection skips such properties, as it cannot create their values; this
 * descriptor takes the introspected fields and adds each of those properties as an element
 * holding its toString() value, read back through valueOf. Castor finds a descriptor by the name
 * XxxDescriptor in a descriptors package beside the class Xxx, so each such binding class gets a
 * subclass naming it.
 */
public class EnumeratedTypesDescriptor extends XMLClassDescriptorImpl {

	public EnumeratedTypesDescriptor(Class<?> type) {
		super(type);
		// This one context supplies the introspector and the naming used for the class and for
		// every added field.
		InternalContext context = new BackwardCompatibilityContext();
		XMLClassDescriptor introspected;
		try {
			introspected = context.getIntrospector().generateClassDescriptor(type);
		} catch (MarshalException e) {
			throw new IllegalStateException("Cannot describe " + type.getName(), e);
		}
		XMLNaming naming = context.getXMLNaming();
		setXMLName(naming.toXMLName(context.getJavaNaming().getClassName(type)));
		// The introspected attributes, elements and content are copied first, so the enumerated
		// fields are added after them, not instead of them.
		for (XMLFieldDescriptor f : introspected.getAttributeDescriptors()) {
			addFieldDescriptor(f);
		}
		for (XMLFieldDescriptor f : introspected.getElementDescriptors()) {
			addFieldDescriptor(f);
		}
		if (introspected.getContentDescriptor() != null) {
			addFieldDescriptor(introspected.getContentDescriptor());
		}
		// getMethods includes inherited public getters, so enumerated properties declared in a
		// superclass are covered too.
		for (Method getter : type.getMethods()) {
			Method valueOf = enumeratedGetter(getter);
			if (valueOf == null) {
				continue;
			}
			// Drops the get prefix: getStatus gives Status.
			String name = getter.getName().substring(3);
			Method setter;
			try {
				// A property with no public setter taking the same type is skipped, since its
				// value could not be read back.
				setter = type.getMethod("set" + name, getter.getReturnType());
			} catch (NoSuchMethodException e) {
				continue;
			}
			// Status becomes status, which is used for both the field name and the XML name.
			name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
			// The field is described as a String element, and the handler converts to and from the
			// enumerated type.
			XMLFieldDescriptorImpl field = new XMLFieldDescriptorImpl(String.class, name,
					naming.toXMLName(name), NodeType.Element);
			field.setHandler(new EnumeratedTypeHandler(getter, setter, valueOf));
			addFieldDescriptor(field);
		}
	}

	/**
	 * The valueOf(String) of the type getter returns, if getter reads a property of an
	 * enumerated type; else null.
	 */
	private static Method enumeratedGetter(Method getter) {
		// Primitives, arrays, Java enums and java.* classes never count as enumerated types here.
		Class<?> t = getter.getReturnType();
		if (!getter.getName().startsWith("get") || getter.getParameterTypes().length != 0
				|| Modifier.isStatic(getter.getModifiers()) || t.isPrimitive() || t.isArray() || t.isEnum()
				|| t.getName().startsWith("java.")) {
			return null;
		}
		try {
			// A type with a public no-argument constructor can be created directly, so it needs no
			// handler.
			t.getConstructor();
			return null;
		} catch (NoSuchMethodException e) {
			// no public constructor: an enumerated type if it has a static valueOf(String)
		}
		try {
			Method valueOf = t.getMethod("valueOf", String.class);
			// valueOf must be static and return the type itself. An instance method or one with
			// another return type does not qualify.
			return Modifier.isStatic(valueOf.getModifiers()) && valueOf.getReturnType() == t ? valueOf : null;
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/**
	 * Reads the property as the string of its value and sets it from such a string.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	private static class EnumeratedTypeHandler implements FieldHandler {
		private final Method getter;
		private final Method setter;
		private final Method valueOf;

		EnumeratedTypeHandler(Method getter, Method setter, Method valueOf) {
			this.getter = getter;
			this.setter = setter;
			this.valueOf = valueOf;
		}

		public Object getValue(Object object) {
			try {
				Object value = getter.invoke(object);
				// A null property gives a null value, not the string "null".
				return value == null ? null : value.toString();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		public void setValue(Object object, Object value) {
			try {
				// Null clears the property. Any other value is looked up by its string, so an
				// unknown string makes valueOf fail, and this throws IllegalArgumentException.
				setter.invoke(object, value == null ? null : valueOf.invoke(null, value.toString()));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot set " + getter.getName().substring(3) + " to " + value, e);
			}
		}

		public void resetValue(Object object) {
			setValue(object, null);
		}

		public void checkValidity(Object object) {
		}

		public Object newInstance(Object parent) {
			// Values come only from valueOf, never from a constructor, so there is nothing to
			// create.
			return null;
		}
	}
}

/*
 * Exposes a business-object graph to a tree table. A node's children are the business objects it
 * refers to by composition and attribution, and they are recomputed on every tree query. The
 * Properties column is built by reflection from read methods that bean introspection finds for
 * each class; these are cached in the getters map. The model keeps no listeners and sends no
 * change events.
 */
package alma.obsprep.ot.gui.bott;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Tree-table model of a business object and its parts and attributes: the columns give each
 * object's class and its simple properties (text, numbers, flags) as name=value.
 */
public class BOTTModel implements JTreeTable.TreeTableModel {

	private static final String[] COLUMNS = { "Object", "Class", "Properties" };

	private final BusinessObject root;

	/**
	 * Per-class cache of property read methods, filled lazily by gettersOf, so each class is
	 * introspected only once.
	 */
	private final Map<Class<?>, List<Method>> getters = new HashMap<Class<?>, List<Method>>();

	public BOTTModel(BusinessObject root) throws IntrospectionException {
		this.root = root;
		// Introspects the root class at once, so an IntrospectionException surfaces from the
		// constructor rather than later in a table cell.
		gettersOf(root.getClass());
	}

	public Object getRoot() {
		return root;
	}

	private static List<IBusinessObject> children(Object node) {
		return ((BusinessObject) node).referencedBOs(Referring.By.UmlComposition, Referring.By.UmlAttribution);
	}

	public Object getChild(Object parent, int index) {
		return children(parent).get(index);
	}

	public int getChildCount(Object parent) {
		return children(parent).size();
	}

	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	public int getIndexOfChild(Object parent, Object child) {
		return children(parent).indexOf(child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener l) {
	}

	public void removeTreeModelListener(TreeModelListener l) {
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(Object node, int column) {
		if (column == 1) {
			return node.getClass().getSimpleName();
		}
		if (column == 0) {
			return node;
		}
		StringBuilder sb = new StringBuilder();
		try {
			for (Method m : gettersOf(node.getClass())) {
				Object v;
				try {
					v = m.invoke(node);
				} catch (ReflectiveOperationException e) {
					v = "?";
				}
				// Joins name=value pairs with commas after stripping the prefix. gettrue is tried
				// before get, so gettrueName yields Name and not trueName, and isFlag yields Flag.
				// A getter that fails through reflection shows as Name=?.
				sb.append(sb.length() > 0 ? ", " : "").append(m.getName().replaceFirst("^(gettrue|get|is)", ""))
						.append('=').append(v);
			}
		} catch (IntrospectionException e) {
			return e.getMessage();
		}
		return sb.toString();
	}

	/** The getters of the simple properties of class c. */
	private List<Method> gettersOf(Class<?> c) throws IntrospectionException {
		List<Method> ret = getters.get(c);
		if (ret == null) {
			ret = new ArrayList<Method>();
			// Introspection stops at BusinessObject, so properties declared there or in its
			// superclasses are left out. Only primitives, String, Number subtypes and Boolean pass
			// the filter below.
			for (PropertyDescriptor pd : Introspector.getBeanInfo(c, BusinessObject.class).getPropertyDescriptors()) {
				Method m = pd.getReadMethod();
				Class<?> t = pd.getPropertyType();
				if (m != null && t != null && (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
						|| t == Boolean.class)) {
					// getX may store a default in place of null; gettrueX reads without changing the object
					try {
						// Swaps in the gettrue form when the class has one: isFlag cuts 2
						// characters to give gettrueFlag, and getName cuts 3 to give gettrueName.
						m = c.getMethod("gettrue" + m.getName().substring(m.getName().startsWith("is") ? 2 : 3));
					} catch (NoSuchMethodException e) {
						// no side-effect-free form: getX only reads
					}
					ret.add(m);
				}
			}
			getters.put(c, ret);
		}
		return ret;
	}
}

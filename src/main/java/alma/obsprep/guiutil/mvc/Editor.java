package alma.obsprep.guiutil.mvc;

import alma.obsprep.util.GUIUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The view of a model: a panel whose widgets show the model's fields, each bound to a FieldID.
 * The editor subscribes to its model and all its submodels; a published value is shown in the
 * widget bound to its field, and what the user enters there is sent (update) to the model that
 * last published the field (else to the editor's model), whose answer is then shown. Subclasses override modelChanged for fields that need more than that,
 * calling super.
 */
public abstract class Editor extends JPanel implements ModelChangeSubscriber {

	private static final long serialVersionUID = 1L;

	/** Client property of a text widget: the text last shown from the model. */
	private static final String SHOWN = "Editor.shown";

	protected Model model;

	/**
	 * Insertion order is kept, so finalizeUserEdits sends text fields in the order they were
	 * bound. Binding a FieldID again replaces its widget.
	 */
	private final Map<FieldID, JComponent> fields = new LinkedHashMap<FieldID, JComponent>();

	/** The model that last published each field. */
	private final Map<FieldID, Model> publishers = new HashMap<FieldID, Model>();

	/** Above zero while a value from the model is being shown, so it is not sent back. */
	private int showing = 0;

	public Editor(Model model) {
		this.model = model;
		// Subscribes recursively, so submodels registered with the model before this point publish
		// to this editor too; ones registered later do not.
		if (model != null) {
			model.rsubscribe(this);
		}
	}

	public Model getModel() {
		return model;
	}

	@Override
	public void modelChanged(Model m, FieldID id, Object value) {
		// Recorded even for fields with no widget, so a widget bound later sends its entries to
		// the submodel that published the field.
		publishers.put(id, m);
		JComponent c = fields.get(id);
		if (c != null) {
			show(c, value);
		}
	}

	/**
	 * Binds widget c to field id: published values of the field are shown in it, and the user's
	 * entries in it are sent to the model (text on Enter or focus loss, buttons and lists on
	 * selection; a plain button sends null).
	 * @return c
	 */
	protected <C extends JComponent> C bind(final FieldID id, final C c) {
		fields.put(id, c);
		// A name already set on the widget is kept.
		if (c.getName() == null) {
			c.setName(id.getName());
		}
		if (c instanceof JTextComponent) {
			final JTextComponent t = (JTextComponent) c;
			if (t instanceof JTextField) {
				((JTextField) t).addActionListener(e -> commitText(id, t));
			}
			t.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					commitText(id, t);
				}
			});
		} else if (c instanceof JButton) {
			((JButton) c).addActionListener(e -> edit(id, null));
		} else if (c instanceof AbstractButton) {
			final AbstractButton b = (AbstractButton) c;
			// The item listener fires on both select and deselect, so each change sends the new
			// state.
			b.addItemListener(e -> edit(id, Boolean.valueOf(b.isSelected())));
		} else if (c instanceof JComboBox) {
			final JComboBox<?> b = (JComboBox<?>) c;
			b.addActionListener(e -> edit(id, b.getSelectedItem()));
		} else if (c instanceof JSpinner) {
			final JSpinner s = (JSpinner) c;
			s.addChangeListener(e -> edit(id, s.getValue()));
		} else if (c instanceof JSlider) {
			final JSlider s = (JSlider) c;
			s.addChangeListener(e -> {
				// Only the final value of a drag is sent, not each step.
				if (!s.getValueIsAdjusting()) {
					edit(id, Integer.valueOf(s.getValue()));
				}
			});
		}
		return c;
	}

	/** The widget bound to id, or null. */
	protected JComponent getField(FieldID id) {
		return fields.get(id);
	}

	/**
	 * Sends a user entry for field id to the model of the field and shows the value it answers (if not null)
	 * in the bound widget. Nothing is sent while a model value is being shown.
	 * @return the model's answer
	 */
	protected Object edit(FieldID id, Object value) {
		// With no model, user entries are dropped and null is returned.
		if (showing > 0 || model == null) {
			return null;
		}
		Object ret;
		try {
			ret = publishers.getOrDefault(id, model).update(this, id, value);
		} catch (IllegalStateException e) {
			// The model refuses the entry for now: the user is told and sees the stored values again.
			GUIUtilities.warning(this, e.getMessage());
			publishers.getOrDefault(id, model).publish();
			return null;
		}
		JComponent c = fields.get(id);
		// A null answer leaves the widget showing what the user entered.
		if (ret != null && c != null) {
			show(c, ret);
		}
		return ret;
	}

	/**
	 * Sends the text entered in the bound text widgets and not yet sent to the model (e.g. when
	 * the user leaves the editor without pressing Enter).
	 */
	public void finalizeUserEdits() {
		for (Map.Entry<FieldID, JComponent> e : fields.entrySet()) {
			if (e.getValue() instanceof JTextComponent) {
				commitText(e.getKey(), (JTextComponent) e.getValue());
			}
		}
	}

	private void commitText(FieldID id, JTextComponent t) {
		String text = t.getText();
		// Unchanged text is not sent, so losing focus right after Enter does not send the same
		// text twice.
		if (!text.equals(t.getClientProperty(SHOWN))) {
			t.putClientProperty(SHOWN, text);
			edit(id, text);
		}
	}

	/** Shows value in widget c without sending it back to the model. */
	protected void show(JComponent c, Object value) {
		// A counter rather than a flag, so nested show calls keep entries suppressed until the
		// outermost one returns.
		showing++;
		try {
			if (c instanceof JTextComponent) {
				String text = value == null ? "" : String.valueOf(value);
				c.putClientProperty(SHOWN, text);
				((JTextComponent) c).setText(text);
			} else if (c instanceof JLabel) {
				((JLabel) c).setText(value == null ? "" : String.valueOf(value));
			} else if (c instanceof AbstractButton) {
				// A plain JButton never takes text from the model; only a Boolean changes a
				// button's selection.
				if (value instanceof Boolean) {
					((AbstractButton) c).setSelected((Boolean) value);
				} else if (value != null && !(c instanceof JButton)) {
					((AbstractButton) c).setText(String.valueOf(value));
				}
			} else if (c instanceof JComboBox) {
				((JComboBox<?>) c).setSelectedItem(value);
			} else if (c instanceof JSpinner) {
				// A null value leaves the spinner as it is.
				if (value != null) {
					((JSpinner) c).setValue(value);
				}
			} else if (c instanceof JSlider) {
				if (value instanceof Number) {
					((JSlider) c).setValue(((Number) value).intValue());
				}
			}
		} finally {
			showing--;
		}
	}
}

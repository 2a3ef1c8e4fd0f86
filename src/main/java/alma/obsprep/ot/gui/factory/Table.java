package alma.obsprep.ot.gui.factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The table of the application. A double-click on a row is an action on that row: the action
 * listeners get an event whose command is the row's view index.
 */
public class Table extends JTable {

	private static final long serialVersionUID = 1L;

	public Table() {
		this(new DefaultTableModel());
	}

	public Table(TableModel model) {
		super(model);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				// Only double clicks on a row count. A click below the last row gives -1. The row
				// is a view index, so listeners of a sorted table must convert it.
				if (e.getClickCount() == 2 && row >= 0) {
					doAction(row);
				}
			}
		});
	}

	public void addActionListener(ActionListener l) {
		// Action listeners share the component's listener list, filed under the ActionListener
		// class.
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/** Tells the action listeners of an action on row viewIndex. */
	public void doAction(int viewIndex) {
		// For view row 4 the command is "4", and listeners parse it back. Listeners run at once,
		// on the caller's thread.
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(viewIndex));
		for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
			l.actionPerformed(e);
		}
	}
}

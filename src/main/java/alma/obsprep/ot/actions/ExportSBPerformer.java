/*
 * Exports the SchedBlock selected in the active project tree: perform checks the selection,
 * proposes a file name from the SchedBlock's name, asks for a file with a save dialog and passes
 * both to export, which writes the XML as UTF-8. An IO failure is shown as an error dialog over
 * the parent.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.util.GUIUtilities;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Tool > Export SchedBlock: writes the SchedBlock selected in the active project tree as its XML
 * document to a file the user picks.
 */
public class ExportSBPerformer implements Performer {

    private final Component parent;
    private final ProjectTreePanels trees;
    /**
     * One chooser serves every export, so its directory carries over between calls.
     */
    private final JFileChooser chooser = new JFileChooser();

    public ExportSBPerformer(Component parent, ProjectTreePanels trees) {
        this.parent = parent;
        this.trees = trees;
        chooser.setFileFilter(new FileNameExtensionFilter("SchedBlock XML (*.xml)", "xml"));
    }

    public void perform() {
        ProjectTreeNode node = trees.getActiveTree().getSelectedNode();
        if (node == null || !(node.getBusinessObject() instanceof SchedBlock)) {
            GUIUtilities.error(parent, "Select a SchedBlock to export");
            return;
        }
        SchedBlock sb = (SchedBlock) node.getBusinessObject();
        // Every character other than letters, digits, underscore, dot and hyphen becomes an
        // underscore: "SB 1/a" is proposed as SB_1_a.xml.
        chooser.setSelectedFile(new File(sb.getNameOrDefault().replaceAll("[^\\w.-]", "_") + ".xml"));
        if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) return;
        try {
            export(sb, chooser.getSelectedFile());
        } catch (IOException e) {
            GUIUtilities.error(parent, "Cannot export the SchedBlock to " + chooser.getSelectedFile(), e);
        }
    }

    public static void export(SchedBlock sb, File file) throws IOException {
        // Files.write creates the file or truncates an existing one.
        Files.write(file.toPath(), sb.toXml().getBytes(StandardCharsets.UTF_8));
    }
}

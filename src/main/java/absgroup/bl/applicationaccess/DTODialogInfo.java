package absgroup.bl.applicationaccess;

import java.io.Serializable;

/** Description of a dialog, handed to a frame and its parts. */
public class DTODialogInfo implements Serializable {
}

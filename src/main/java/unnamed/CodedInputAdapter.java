/*
 * BaseLoader subclass that adds no behaviour and only passes the file item to the base
 * constructor.
 */
package unnamed;

public class CodedInputAdapter extends BaseLoader {
    public CodedInputAdapter(FileItem fileItem) {
        super(fileItem);
    }
}

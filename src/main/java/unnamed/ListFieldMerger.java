/*
 * Merges or freezes list fields found at a raw offset, read via zzoa.f and written via zzoa.a.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzlm;
import com.google.android.gms.internal.cast.zzoa;

import java.util.List;

public final class ListFieldMerger extends FieldSchema
{
    public ListFieldMerger(FieldSchemaAccessor accessor) {
        super(null);
    }

    public static <E> zzlm<E> getListField(Object obj, long offset) {
        return (zzlm)zzoa.f(obj, offset);
    }

    @Override
    public final void makeImmutableListAt(Object obj, long offset) {
        getListField(obj, offset).zzib();
    }

    @Override
    public final <E> void mergeListsAt(Object obj1, Object obj2, long offset) {
        zzlm list = getListField(obj1, offset);
        List otherList = getListField(obj2, offset);
        int n = list.size();
        int n2 = otherList.size();
        // The lists are appended only when both hold elements; if zzia() is false, zzbf(n + n2)
        // gives the list that receives them.
        if (n > 0 && n2 > 0) {
            if (!list.zzia()) {
                list = list.zzbf(n + n2);
            }
            list.addAll(otherList);
        }
        // An empty target list is replaced by the other one
        if (n > 0) {
            otherList = list;
        }
        // E.g. n = 0, n2 = 3 puts obj2's list object into obj1; n = 2 keeps obj1's list.
        zzoa.a(obj1, offset, otherList);
    }
}

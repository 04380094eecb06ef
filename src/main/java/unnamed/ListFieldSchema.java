/*
 * Reads and writes zzrj list fields kept at a raw offset inside message objects, fetching them
 * with zztx.f and storing them with zztx.a. When a list's zzmy check is false, getMutableList and
 * mergeListField store a larger zzaj copy in its place, so later writes go to the copy.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzrj;
import com.google.android.gms.internal.gtm.zztx;

import java.util.List;

public final class ListFieldSchema extends ListSchemaBase {
    public ListFieldSchema(ListSchemaAccessor accessor) {
        super(null);
    }

    @Override // unnamed.ListSchemaBase
    public final <L> List<L> getMutableList(Object message, long offset) {
        zzrj list = getListField(message, offset);
        if (!list.zzmy()) {
            int size = list.size();
            // Growth doubles the size, or starts at 10 for an empty list; a list of 6 is copied
            // with capacity 12, and the copy replaces the field.
            zzrj resized = list.zzaj(size == 0 ? 10 : size << 1);
            zztx.a(message, offset, resized);
            return resized;
        }
        return list;
    }

    public static <E> zzrj<E> getListField(Object message, long offset) {
        return (zzrj) zztx.f(message, offset);
    }

    @Override // unnamed.ListSchemaBase
    public final void makeImmutableList(Object message, long offset) {
        getListField(message, offset).zzmi();
    }

    @Override // unnamed.ListSchemaBase
    public final <E> void mergeListField(Object message, Object other, long offset) {
        zzrj listField = getListField(message, offset);
        zzrj listField2 = getListField(other, offset);
        int size = listField.size();
        int size2 = listField2.size();
        if (size > 0 && size2 > 0) {
            if (!listField.zzmy()) {
                listField = listField.zzaj(size + size2);
            }
            listField.addAll(listField2);
        }
        // When this message's list is empty, the other message's list object itself is stored;
        // otherwise this message's list, possibly copied and extended, is stored.
        if (size > 0) {
            listField2 = listField;
        }
        zztx.a(message, offset, listField2);
    }
}

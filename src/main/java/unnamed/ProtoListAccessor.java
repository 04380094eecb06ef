/*
 * Reads, merges and clears list fields of objects. Each list is fetched with zzin.f and stored
 * with zzin.a under the long j.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzin;

import java.util.List;

public final class ProtoListAccessor extends FieldAccessor {
    public ProtoListAccessor(AccessorMarker marker) {
        super(null);
    }

    public static <E> zzfx<E> fieldList(Object obj, long j) {
        return (zzfx) zzin.f(obj, j);
    }

    @Override // unnamed.FieldAccessor
    public final <L> List<L> getList(Object obj, long j) {
        zzfx fieldList = fieldList(obj, j);
        // An immutable list is replaced by a mutable copy with room to grow.
        if (!fieldList.zza()) {
            int size = ((List) fieldList).size();
            // An empty list gets room for 10, and any other list doubles, so 6 elements give room
            // for 12. The copy is stored back, so later calls see the same list.
            fieldList = fieldList.zza(size == 0 ? 10 : size << 1);
            zzin.a(obj, j, fieldList);
        }
        return fieldList;
    }

    @Override // unnamed.FieldAccessor
    public final <E> void mergeList(Object obj, Object obj2, long j) {
        zzfx fieldList = fieldList(obj, j);
        List fieldList2 = fieldList(obj2, j);
        int size = ((List) fieldList).size();
        int size2 = fieldList2.size();
        // The lists are joined only when both have elements, in a copy sized size + size2 if the
        // target cannot be changed.
        if (size > 0 && size2 > 0) {
            if (!fieldList.zza()) {
                fieldList = fieldList.zza(size2 + size);
            }
            ((List) fieldList).addAll(fieldList2);
        }
        // When obj's list is empty, obj2's list object itself is stored into obj, so the two
        // objects share it.
        if (size > 0) {
            fieldList2 = fieldList;
        }
        zzin.a(obj, j, fieldList2);
    }

    @Override // unnamed.FieldAccessor
    public final void clearField(Object obj, long j) {
        fieldList(obj, j).zzb();
    }
}

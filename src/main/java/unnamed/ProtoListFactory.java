/*
 * Gives list fields of message objects, read and written through zztx at a field offset, a
 * mutable, merged or immutable form. mutableListAt makes sure the stored list can be added to,
 * swapping in a new or copied list when needed and writing it back. mergeList uses it to append
 * one message's list onto another's, and makeImmutableList replaces or closes off the stored list.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzrj;
import com.google.android.gms.internal.gtm.zzrs;
import com.google.android.gms.internal.gtm.zzrt;
import com.google.android.gms.internal.gtm.zztu;
import com.google.android.gms.internal.gtm.zztx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListFactory extends ListSchemaBase {
    /**
     * Class of the JDK's unmodifiable list wrapper, taken from an instance, used to recognize
     * lists that are copied before adding.
     */
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ProtoListFactory(ListSchemaToken token) {
        super(null);
    }

    /**
     * An empty list is always replaced by a new one of capacity additionalCapacity. A non-empty
     * list is copied into a list sized current size plus additionalCapacity, e.g. 3 + 10 gives 13.
     * A zzrj for which zzmy() is true, or a list of no type checked here, is returned as stored.
     */
    public static <L> List<L> mutableListAt(Object message, long offset, int additionalCapacity) {
        List<?> current = (List<?>) zztx.f(message, offset);
        if (current.isEmpty()) {
            current = (current instanceof zzrt) ? new zzrs(additionalCapacity) :
                    ((current instanceof ProtoMutableList) && (current instanceof zzrj)) ?
                            ((zzrj<?>) current).zzaj(additionalCapacity) : new ArrayList<>(additionalCapacity);
            zztx.a(message, offset, current);
        } else {
            List<?> ourCopy;
            if (unmodifiableListClass.isAssignableFrom(current.getClass())) {
                ArrayList<Object> newList = new ArrayList<>(current.size() + additionalCapacity);
                //noinspection unchecked
                newList.addAll((List<Object>) current);
                ourCopy = newList;
            } else if (current instanceof zztu) {
                zzrs newList = new zzrs(current.size() + additionalCapacity);
                newList.addAll((zztu) current);
                ourCopy = newList;
            } else if ((current instanceof ProtoMutableList) && (current instanceof zzrj)) {
                zzrj<?> mutableList = (zzrj<?>) current;
                if (mutableList.zzmy()) {
                    return (List<L>) current;
                }
                ourCopy = mutableList.zzaj(current.size() + additionalCapacity);
            } else {
                return (List<L>) current;
            }

            zztx.a(message, offset, ourCopy);
            return (List<L>) ourCopy;
        }

        return (List<L>) current;
    }

    @Override
    public final <L> List<L> getMutableList(Object message, long offset) {
        return mutableListAt(message, offset, 10);
    }

    @Override
    public final <E> void mergeList(Object message, Object mine, long offset) {
        List<E> mineList = (List<E>) zztx.f(mine, offset);
        List<E> yourList = mutableListAt(message, offset, mineList.size());

        int yourSize = yourList.size();
        int mineSize = mineList.size();
        if (yourSize > 0 && mineSize > 0) {
            yourList.addAll(mineList);
        }
        if (yourSize > 0) {
            mineList = yourList;
        }

        zztx.a(message, offset, mineList);
    }

    /**
     * A zzrt is swapped for its zzqb() result and an already unmodifiable list is left alone. A
     * ProtoMutableList zzrj has zzmi() called in place when zzmy() is true and is not replaced;
     * any other list is wrapped in Collections.unmodifiableList.
     */
    @Override
    public final void makeImmutableList(Object message, long offset) {
        List<?> list = (List<?>) zztx.f(message, offset);
        if (list instanceof zzrt) {
            list = ((zzrt) list).zzqb();
        } else if (!unmodifiableListClass.isAssignableFrom(list.getClass())) {
            if (list instanceof ProtoMutableList && list instanceof zzrj) {
                zzrj<?> mutableList = (zzrj<?>) list;
                if (mutableList.zzmy()) {
                    mutableList.zzmi();
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        } else {
            return;
        }
        zztx.a(message, offset, list);
    }

}

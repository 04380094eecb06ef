package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The R classes the build writes keep the ids that the first commit's holder classes give. */
public class ResourceIdsTest {

    @Test
    public void generatedIdsMatchHolderLiterals() throws Exception {
        int checked = 0;
        String[][] holders = {{"ViewIds2", "id"}, {"StringResources", "string"}, {"ColorResources", "color"},
                {"StyleIds", "style"}, {"DrawableResourceIds", "drawable"}, {"StringResIds", "plurals"}};
        for (String[] holder : holders) {
            Class<?> type = Class.forName("com.torvonex.videoplayer.pro1.R$" + holder[1]);
            for (Field field : Class.forName("unnamed." + holder[0]).getFields()) {
                // Only static int fields are ids; other members of the holders are skipped.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
                Field generated;
                try {
                    generated = type.getField(field.getName());
                } catch (NoSuchFieldException notDefined) {
                    continue;
                }
                assertEquals(holder[0] + "." + field.getName(), field.getInt(null), generated.getInt(null));
                checked++;
            }
        }
        // Requiring over 500 matches keeps the test from passing when the lookup matches almost
        // nothing.
        assertTrue(checked > 500);
        assertEquals(unnamed.R.id.privacy_continue, com.torvonex.videoplayer.pro1.R.id.privacy_continue);
        assertEquals(unnamed.ViewIds.arrow_iv1, unnamed.ViewIds2.arrow_iv1);
    }
}

/*
 * Uses reflection to read every public field of each public nested class of R as a static int id,
 * and checks each one. The id's top byte must be 0x7f, its second byte must be the same within a
 * class and differ between classes, and no id may repeat. Exactly eight classes must hold fields.
 */
package com.sellerex.books23297;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeBytePerClassAndNoRepeats() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> classOfType = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                // Passing null reads the field as static; a non-int field makes getInt throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps the top byte positive, so 0x7f010002 gives 0x7f.
                assertEquals(name + " not in package 0x7f", 0x7f, id >>> 24);
                // For 0x7f010002 this yields 0x01.
                int fieldType = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = fieldType;
                }
                assertEquals(name + " type byte", (int) typeByte, fieldType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
            // Classes without fields are skipped, so they don't count toward the eight.
            if (typeByte != null) {
                String other = classOfType.put(typeByte, type.getSimpleName());
                assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
            }
        }
        assertEquals(8, classOfType.size());
    }
}

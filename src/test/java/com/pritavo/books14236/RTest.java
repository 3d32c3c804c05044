/*
 * Reads each nested class of R by reflection and checks every public field id against the package,
 * type and entry layout, failing on shared type bytes or repeated ids.
 */
package com.pritavo.books14236;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** Android resolves an id as 0xPPTTEEEE: package 0x7f, one type byte per resource type, one entry per name. */
    @Test
    public void idsFollowPackageTypeEntryLayout() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getFields();
            assertTrue(type + " has no ids", fields.length > 0);
            // The type byte is bits 16 to 23 of the first field, so 0x7f030002 gives 0x03, which
            // every other field in this class must match.
            int typeByte = fields[0].getInt(null) >>> 16 & 0xff;
            assertTrue(type + " shares its type byte", types.add(typeByte));
            Set<Integer> ids = new HashSet<>();
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, id >>> 16 & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Needs at least two nested classes, so an empty or single-class R fails.
        assertTrue("no nested classes read", types.size() > 1);
    }
}

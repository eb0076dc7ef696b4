/*
 * Builds Contacts that carry only a name and queries SearchUtils and GetSearchNameSort with them.
 */
package com.evvonex.im.utils.searchtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evvonex.imsdk.model.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Searching a contact list by name, pinyin and initials, and the index letter of a name. */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilsTest {

    private static Contact contact(String name) {
        Contact contact = new Contact();
        contact.setName(name);
        return contact;
    }

    @Test
    public void findsByNamePinyinAndInitials() {
        Contact zhangSan = contact("张三");
        Contact alice = contact("Alice");
        List<Contact> contacts = Arrays.asList(zhangSan, contact("李四"), alice);
        // "zs" matches 张三 through its initials and "zhang" through its pinyin; 李四 matches neither,
        // so each result holds just one contact.
        assertEquals(Arrays.asList(zhangSan), SearchUtils.searchLocal("zs", contacts));
        assertEquals(Arrays.asList(zhangSan), SearchUtils.searchLocal("zhang", contacts));
        // Latin names match regardless of case: "ALI" finds Alice.
        assertEquals(Arrays.asList(alice), SearchUtils.searchLocal("ALI", contacts));
    }

    @Test
    public void namesThatStartWithoutALetterHaveNoIndexLetter() {
        GetSearchNameSort sort = new GetSearchNameSort();
        // The pinyin of 张三 starts with z, which comes back as the capital "Z"; a key that starts
        // with a digit gives null.
        assertEquals("Z", sort.getSortLetterBySortKey(new CharacterParserUtil().getSelling("张三")));
        assertNull(sort.getSortLetterBySortKey("9lives"));
    }
}

package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the one store of approval workflows. Every area's submission (bills, salary
 * tables, attendance, leave, document and purchase requests) becomes an Item here; the message and
 * approval feeds read them, and approving, rejecting, transferring, withdrawing and paying change them.
 */
public class Workflows {
    final MzStore store;

    public static class Item {
        public String id, companyId, submitterId;
        /** The business type code the submitting screen sends. */
        public String type;
        /** "0" pending until the approvers act. */
        public String state = "0";
        public long time;
        public final List<String> approverIds = new ArrayList<>();
        /** The submission's own fields, as the submitting screen sent them. */
        public final Map<String, Object> data = new LinkedHashMap<>();
    }

    public final List<Item> items = new ArrayList<>();

    Workflows(MzStore store) {
        this.store = store;
    }

    /** A new pending item of the company, submitted by a user, waiting for the approvers in order. */
    public synchronized Item submit(String companyId, String submitterId, String type, List<String> approverIds, Map<String, Object> data) {
        Item item = new Item();
        item.id = store.newId();
        item.companyId = companyId;
        item.submitterId = submitterId;
        item.type = type;
        item.time = System.currentTimeMillis();
        if (approverIds != null) item.approverIds.addAll(approverIds);
        if (data != null) item.data.putAll(data);
        items.add(item);
        return item;
    }
}

/*
 * A user's bonus cards in the hex form that the app reads (com/telnera/core/CardCodec.kt,
 * app/bonus/CardStack.kt): comma-separated stacks of a two-digit id (amount, type) and an optional
 * hex count. The replacement backend merges them, fills chests with them, adds a chest's cards and
 * takes those that a payout uses.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class BonusCards {
    /** Card id to count, in the order the hex lists them. */
    final Map<String, Integer> stacks = new LinkedHashMap<>();

    BonusCards(String hex) {
        add(hex);
    }

    /** Adds every card of [hex]. */
    void add(String hex) {
        for (String stack : hex.split(",")) {
            stack = stack.trim();
            if (stack.isEmpty()) continue;
            int count = stack.length() > 2 ? Integer.parseInt(stack.substring(2), 16) : 1;
            stacks.merge(stack.substring(0, 2), count, Integer::sum);
        }
    }

    /** Each id of [ids] turns two cards of that id into one of the next amount; refused past [maxAmount]. */
    void merge(String ids, int maxAmount) {
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            int amount = Integer.parseInt(id.substring(0, 1), 16);
            if (stacks.getOrDefault(id, 0) < 2 || amount >= maxAmount) {
                throw new IllegalArgumentException("cannot merge " + id);
            }
            stacks.merge(id, -2, Integer::sum);
            if (stacks.get(id) == 0) stacks.remove(id);
            stacks.merge(Integer.toHexString(amount + 1) + id.charAt(1), 1, Integer::sum);
        }
    }

    /** Takes one card of each id in [ids] and drops the emptied stacks; false when one is not held. */
    boolean take(List<String> ids) {
        for (String id : ids) {
            Integer count = stacks.get(id);
            if (count == null || count == 0) return false;
            stacks.put(id, count - 1);
        }
        stacks.values().removeIf(count -> count == 0);
        return true;
    }

    /** One or two cards of amount 1 or 2 and type 1 to 3 (discount, cashback, bonus). */
    static String chest(Random random) {
        List<String> cards = new ArrayList<>();
        for (int i = random.nextInt(2); i >= 0; i--) {
            cards.add((1 + random.nextInt(2)) + "" + (1 + random.nextInt(3)));
        }
        return String.join(",", cards);
    }

    @Override
    public String toString() {
        List<String> hex = new ArrayList<>();
        stacks.forEach((id, count) -> hex.add(count == 1 ? id : id + Integer.toHexString(count)));
        return String.join(",", hex);
    }
}

package dev.jalvatec.utils.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Код рецепта мастерской, готовый к вставке в скрипт.
 */
public final class RecipeCode {

    /**
     * There are 52 single-letter keys, so key(52) is the first two-letter key.
     */
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private RecipeCode() {
    }

    /// Буквенный ключ по номеру: `A`…`Z`, `a`…`z`, затем двухсимвольные `AA`, `AB`, …
    static String key(int i) {
        // Example: key(51) = "z", key(52) = "AA", key(53) = "AB", key(104) = "BA". A negative i
        // throws.
        return i < KEYS.length()
            ? String.valueOf(KEYS.charAt(i))
            : key(i / KEYS.length() - 1) + KEYS.charAt(i % KEYS.length());
    }

    /**
     * Рецепт по сетке шириной `width`: пустая клетка ({@code null}) даёт пробел в строке шаблона,
     * одинаковые значения получают одну букву. При `custom` — вид {@code custom(...)} с ключами
     * в кавычках, иначе {@code shaped(...)}.
     */
    public static String shaped(String output, List<String> cells, int width, boolean custom) {
        Map<String, String> keys = new LinkedHashMap<>();
        List<String> rows = new ArrayList<>();
        // The row count is cells.size() / width, so trailing cells that do not fill a row are
        // ignored.
        for (int row = 0; row < cells.size() / width; row++) {
            StringBuilder pattern = new StringBuilder();
            for (int column = 0; column < width; column++) {
                String expression = cells.get(row * width + column);
                // Keys are given in first-seen order, row by row, because keys.size() is read
                // before the new entry goes in. Width 3 with cells x, y, x, null, x, null gives
                // 'ABA' and ' A '.
                pattern.append(expression == null ? " " : keys.computeIfAbsent(expression, e -> key(keys.size())));
            }
            rows.add("'" + pattern + "'");
        }
        String rowsList = String.join(",\n        ", rows);
        String keyLines = keys.entrySet().stream()
            .map(e -> custom
                ? "      '" + e.getValue() + "': " + e.getKey()
                : "        " + e.getValue() + ": " + e.getKey())
            .collect(Collectors.joining(",\n"));
        // The custom form ends with a comma after the key block; the shaped form does not.
        return custom
            ? "custom(\n    %s,\n    [\n        %s\n    ],\n    {\n%s\n    },\n)".formatted(output, rowsList, keyLines)
            : "shaped(\n    %s,\n    [\n        %s\n    ],\n    {\n%s\n    }\n)".formatted(output, rowsList, keyLines);
    }

    /** Бесформенный рецепт, ингредиенты по одному в строке через запятую. */
    public static String shapeless(String output, List<String> ingredients) {
        return "shapeless(\n    %s,\n    [\n        %s\n    ]\n)"
            .formatted(output, String.join(",\n        ", ingredients));
    }
}

// Stand-in for Forge 47's ForgeConfigSpec: values by dotted path with their defaults and checks; a loaded file sets the valid ones.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Sets each value found in the file; one missing, of the wrong type or out of range keeps its default. */
    public void load(UnmodifiableConfig file) {
        for (ConfigValue<?> v : values) {
            Object found = file.get(v.path);
            // An invalid entry falls back to its default only in memory, whereas Forge's spec also
            // corrects it in the file and saves that file.
            v.value = found != null && v.check.test(found) ? found : null;
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /**
         * Here a comment given before a push stays pending for the next defined value, whereas
         * Forge's push attaches it to the section instead.
         */
        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(), name, def, o -> o instanceof Boolean);
        }

        public <T> ConfigValue<T> define(String name, T def) {
            return add(new ConfigValue<>(), name, def, def.getClass()::isInstance);
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(), name, def, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(), name, def, o -> o instanceof Double d && d >= min && d <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> elementCheck) {
            return add(new ConfigValue<List<? extends T>>(), name, def, o -> o instanceof List<?> l && l.stream().allMatch(elementCheck));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T def, Predicate<Object> check) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.def = def;
            value.check = check;
            value.comment = comment;
            comment = "";
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        T def;
        Predicate<Object> check;
        String comment;
        Object value;

        @SuppressWarnings("unchecked")
        public T get() {
            return value != null ? (T) value : def;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {}
}

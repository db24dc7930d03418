// Stand-in host (in place of the server's block data): a block state parsed from text such as
// "minecraft:grass_block[snowy=false]", printed back the same way.
package standin;

import java.util.regex.Pattern;
import org.bukkit.block.data.BlockData;

public final class StandInBlockData implements BlockData {
    private static final Pattern FORM = Pattern.compile(
            "(?:[a-z0-9._-]+:)?[a-z0-9/._-]+(?:\\[(?:[a-z0-9_]+=[a-z0-9_]+(?:,[a-z0-9_]+=[a-z0-9_]+)*)?])?");

    private final String data;

    private StandInBlockData(String data) {
        this.data = data;
    }

    /** As Server.createBlockData(String): throws IllegalArgumentException on text that is not a block state. */
    public static BlockData parse(String data) {
        if (data == null || !FORM.matcher(data).matches()) {
            throw new IllegalArgumentException("Could not parse data: " + data);
        }
        int bracket = data.indexOf('[');
        String id = bracket < 0 ? data : data.substring(0, bracket);
        return new StandInBlockData(id.contains(":") ? data : "minecraft:" + data);
    }

    @Override
    public String getAsString(boolean hideUnspecified) {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInBlockData b && b.data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "BlockData{" + data + "}";
    }
}

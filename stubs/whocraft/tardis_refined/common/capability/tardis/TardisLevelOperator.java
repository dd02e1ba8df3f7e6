// Stand-in for TARDIS Refined's TardisLevelOperator: the TARDIS of an interior level, with its interior and piloting managers.
package whocraft.tardis_refined.common.capability.tardis;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

import whocraft.tardis_refined.common.tardis.themes.DesktopTheme;

public class TardisLevelOperator {
    private static final Map<ServerLevel, TardisLevelOperator> OPERATORS = new WeakHashMap<>();

    private final TardisInteriorManager interiorManager;
    private final TardisPilotingManager pilotingManager = new TardisPilotingManager();

    public TardisLevelOperator(ServerLevel interior, DesktopTheme theme) {
        this.interiorManager = new TardisInteriorManager(theme);
        OPERATORS.put(interior, this);
    }

    public static Optional<TardisLevelOperator> get(ServerLevel level) {
        return Optional.ofNullable(OPERATORS.get(level));
    }

    public TardisInteriorManager getInteriorManager() {
        return interiorManager;
    }

    public TardisPilotingManager getPilotingManager() {
        return pilotingManager;
    }

    public static class TardisInteriorManager {
        private final DesktopTheme theme;

        TardisInteriorManager(DesktopTheme theme) {
            this.theme = theme;
        }

        public DesktopTheme currentTheme() {
            return theme;
        }
    }

    public static class TardisPilotingManager {
        private boolean handbrakeOn = true;
        private int throttleStage;
        private boolean autoLand;

        public boolean isHandbrakeOn() { return handbrakeOn; }
        public void setHandbrakeOn(boolean handbrakeOn) { this.handbrakeOn = handbrakeOn; }
        public int getThrottleStage() { return throttleStage; }
        public void setThrottleStage(int throttleStage) { this.throttleStage = throttleStage; }
        public boolean isAutoLandSet() { return autoLand; }
        public void setAutoLand(boolean autoLand) { this.autoLand = autoLand; }
    }
}

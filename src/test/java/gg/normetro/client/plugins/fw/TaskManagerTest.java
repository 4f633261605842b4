/*
 * Runs four Probe tasks through TaskManager and reads the shared log of names to check run order,
 * blocking, the current task, sleeping, errors and stopping. The log is static, so each
 * constructor clears it; JUnit makes a new instance for every test.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest {
    private static final List<String> ran = new ArrayList<>();

    // Runs, logs its name, and acts, throws or sleeps as set.
    abstract static class Probe extends Task {
        boolean acts;
        boolean throwing;
        int sleeps;

        @Override
        public boolean run() {
            String name = getClass().getAnnotation(TaskDesc.class).name();
            ran.add(name);
            if (throwing) throw new IllegalStateException(name);
            // Logs first and then sleeps, so the sleeping pass still shows every name.
            if (sleeps > 0) sleep(sleeps);
            return acts;
        }
    }

    @TaskDesc(name = "low")
    static class Low extends Probe {
    }

    @TaskDesc(name = "high", priority = 10, blocking = true)
    static class High extends Probe {
    }

    @TaskDesc(name = "tieA", priority = 5)
    static class TieA extends Probe {
    }

    @TaskDesc(name = "tieB", priority = 5)
    static class TieB extends Probe {
    }

    private final Low low = new Low();
    private final High high = new High();
    private final TieA tieA = new TieA();
    private final TieB tieB = new TieB();
    private final TaskManager manager = new TaskManager();

    /**
     * Given in the order low, high, tieA, tieB; the run order shows that priority sorts them and
     * that the two priority-5 tasks keep this order.
     */
    TaskManagerTest() {
        ran.clear();
        manager.start(List.of(low, high, tieA, tieB));
    }

    @Test
    void runsHighestPriorityFirstAndTiesInGivenOrder() {
        manager.run();
        assertEquals(List.of("high", "tieA", "tieB", "low"), ran);
        // No task acted, so there is no current task.
        assertNull(manager.getCurrentTask());
    }

    @Test
    void aBlockingTaskThatActsEndsTheTick() {
        high.acts = true;
        manager.run();
        assertEquals(List.of("high"), ran);
        assertEquals("high", manager.getCurrentTask());
    }

    /**
     * Both tieA and low act, and low runs later, so it is current. When low stops acting, tieA is
     * current on the next pass.
     */
    @Test
    void theCurrentTaskIsTheLastThatActed() {
        tieA.acts = true;
        low.acts = true;
        manager.run();
        assertEquals("low", manager.getCurrentTask());
        low.acts = false;
        manager.run();
        assertEquals("tieA", manager.getCurrentTask());
    }

    @Test
    void sleepIdlesTheLoop() {
        // The first pass logs all four, the next two passes run nothing, and sleeps is reset so
        // that the fourth pass is not put to sleep again.
        tieB.sleeps = 2;
        manager.run();
        ran.clear();
        manager.run();
        manager.run();
        assertEquals(List.of(), ran);
        tieB.sleeps = 0;
        manager.run();
        assertEquals(4, ran.size());
    }

    @Test
    void aThrowingTaskDoesNotStopTheOthers() {
        // The exception from tieA is not passed on: tieB and low still run, and low becomes
        // current.
        tieA.throwing = true;
        low.acts = true;
        manager.run();
        assertEquals(List.of("high", "tieA", "tieB", "low"), ran);
        assertEquals("low", manager.getCurrentTask());
    }

    @Test
    void aStoppedLoopRunsNothing() {
        manager.stop();
        manager.run();
        assertEquals(List.of(), ran);
    }
}

package diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DiagnosticTest {

    static Diagnostic of(final Severity severity, final boolean suppressed) {
        return new Diagnostic() {
            @Override public boolean isSuppressed() { return suppressed; }
            @Override public Severity getSeverity() { return severity; }
        };
    }

    @Test
    public void ordersBySeverityThenShownAfterSuppressed() {
        assertTrue(of(Severity.WARNING, false).compareTo(of(Severity.ERROR, false)) < 0);
        assertEquals(1, of(Severity.ERROR, false).compareTo(of(Severity.ERROR, true)));
        assertEquals(-1, of(Severity.ERROR, true).compareTo(of(Severity.ERROR, false)));
    }
}

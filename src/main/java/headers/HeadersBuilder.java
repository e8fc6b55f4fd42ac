package headers;

import java.util.Collections;
import java.util.Map;

public class HeadersBuilder {
    // Starts on the shared empty map, so the first change makes a copy.
    public boolean copyOnModify = true;
    public Map headers = Collections.EMPTY_MAP;
}

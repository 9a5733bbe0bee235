package tmpcheck;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void app() { assertEquals("雅净净水器", RuntimeEnvironment.getApplication().getString(com.talvefen.yajing.purifier.R.string.app_name)); }
}

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.Set;

/**
 * Rewrites android.support.* references of a pre-AndroidX library jar/aar to androidx.*
 * (what the Android Gradle plugin does with android.enableJetifier=true).
 * Run as a single-file source program:  java -cp <jetifier-processor + deps> Jetify.java IN OUT
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File in = new File(args[0]), out = new File(args[1]);
        Processor p = Processor.Companion.createProcessor4(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false,   // reversed (androidx -> support)
                false,   // rewritingSupportLib
                false,   // useFallbackIfTypeIsMissing
                false,   // allowAmbiguousPackages
                false,   // stripSignatures
                null,    // dataBindingVersion
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        p.transform2(Set.of(new FileMapping(in, out)), true, false);
        System.out.println("jetified " + in.getName() + " -> " + out);
    }
}

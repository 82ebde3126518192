import com.taldenor.stdev.Model;
import com.taldenor.stdev.PopulationBase;
import com.taldenor.stdev.p21.Part21Parser;
import com.taldenor.stdev.p21.Part21Writer;

import java.util.Iterator;

/**
 * Reads a Part 21 file, prints how many instances each population holds, and writes the model
 * back out.
 * Usage: java -cp target/classes examples/ReadWrite.java IN.stp OUT.stp
 */
public class ReadWrite {
    public static void main(String[] args) throws Exception {
        Model model = new Part21Parser().parse(args[0]);
        for (Iterator i = model.getPopulations().iterator(); i.hasNext();) {
            PopulationBase pop = (PopulationBase)i.next();
            String kind = pop.isUser() ? "data" : "header";
            System.out.println(kind + " population of " + pop.getSchema().getName()
                               + ": " + pop.size() + " instances");
        }
        new Part21Writer().write(args[1], model);
        System.out.println("written to " + args[1]);
    }
}

// Stand-in for Brigadier: holds the command trees and runs a command line through them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(roots, new StringReader(input), new CommandContext<>(source));
    }

    /**
     * Tries each node that the source can use in turn; the first that reads its part goes on with its children.
     */
    private int execute(List<? extends ArgumentBuilder<S, ?>> nodes, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = reader.error("Unknown or incomplete command");
        for (ArgumentBuilder<S, ?> node : nodes) {
            reader.setCursor(start);
            if (!node.canUse(context.getSource())) continue;
            try {
                node.parse(reader, context);
            } catch (CommandSyntaxException e) {
                error = e;
                continue;
            }
            if (!reader.canRead()) {
                if (node.getCommand() == null) throw reader.error("Unknown or incomplete command");
                return node.getCommand().run(context);
            }
            if (reader.peek() != ' ') {
                error = reader.error("Expected whitespace to end one argument, but found trailing data");
                continue;
            }
            reader.skip();
            // Brigadier tries each matching sibling and keeps the best parse; this stub never
            // backtracks once a child fails.
            return execute(node.getArguments(), reader, context);
        }
        throw error;
    }

    /**
     * Every command line that runs something, such as "evdatro xp <amount>".
     */
    public List<String> getAllUsage() {
        // Brigadier's getAllUsage takes a node, a source and a restricted flag; this one checks no
        // requirements.
        List<String> usage = new ArrayList<>();
        for (LiteralArgumentBuilder<S> root : roots) addUsage(root, "", usage);
        return usage;
    }

    private void addUsage(ArgumentBuilder<S, ?> node, String prefix, List<String> usage) {
        String line = prefix + node.getUsageText();
        if (node.getCommand() != null) usage.add(line);
        for (ArgumentBuilder<S, ?> child : node.getArguments()) addUsage(child, line + " ", usage);
    }
}

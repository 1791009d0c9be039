/*
 * Walks a file tree lazily as a Sequence, using a stack of nodes that each hand out the files of
 * one directory. computeNext asks the top node for its next file. A null pops the node, a
 * directory other than the node's own is pushed as a new node, and anything else is emitted. The
 * node kind decides whether a directory comes before its contents or after them. A root that is a
 * plain file yields only itself, and a root that is neither file nor directory yields nothing.
 */
package app.io

import kotlin.NoWhenBranchMatchedException as NoWhenBranchException
import java.io.File
import java.util.ArrayDeque
import kotlin.collections.AbstractIterator
import w.PlatformUtils

class FileTreeWalk(val root: File) : Sequence<File> {

    /**
     * PlatformUtils.ordinal of this value picks the node kind in createNode: 0 gives top-down, 1
     * gives bottom-up, and any other result throws.
     */
    public val direction: Int = 2
    /**
     * With this limit, the depth check in computeNext only holds once the stack reaches
     * Int.MAX_VALUE nodes, so in practice every directory is entered.
     */
    public val maxDepth: Int = Int.MAX_VALUE

    override fun iterator(): Iterator<File> = FileTreeIterator()

    private abstract class FileNode(val file: File) {
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)

    private inner class FileTreeIterator : AbstractIterator<File>() {
        /**
         * The stack size equals the current depth, and its top is the directory being listed right
         * now.
         */
        private val stack = ArrayDeque<FileNode>()

        init {
            if (root.isDirectory()) {
                stack.push(createNode(root))
            } else if (root.isFile()) {
                stack.push(SingleFileNode(root))
            } else {
                done()
            }
        }

        private fun createNode(root: File): DirectoryNode = when (PlatformUtils.ordinal(direction)) {
            0 -> TopDownDirectoryNode(root)
            1 -> BottomUpDirectoryNode(root)
            else -> throw NoWhenBranchException()
        }

        override fun computeNext() {
            while (true) {
                // An empty stack means every node is exhausted, so the walk ends through done().
                val topNode = stack.peek() ?: break
                val nextFile = topNode.nextFile()

                if (nextFile == null) {
                    stack.pop()
                } else if (nextFile == topNode.file || // root directory
                    !nextFile.isDirectory() || // file in the leaf directory
                    stack.size >= maxDepth // reached the depth limit
                ) {
                    setNext(nextFile)
                    return
                } else {
                    // The new node is asked first on the next loop pass, so the walk goes
                    // depth-first.
                    stack.push(createNode(nextFile))
                }
            }

            done()
        }

        private inner class SingleFileNode(file: File) : FileNode(file) {
            /**
             * This flag makes the node yield its file exactly once and null from then on.
             */
            private var visited = false
            override fun nextFile(): File? {
                return if (visited) {
                    null
                } else {
                    visited = true
                    file
                }
            }
        }

        private inner class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

            private var rootVisited = false
            private var files: Array<out File>? = null
            private var index = 0

            override fun nextFile(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    // Top-down nodes return their own directory first and list its children only
                    // on the next call.
                    return file
                } else
                {
                    if (files != null && index >= files!!.size) {
                    } else if (files == null) {
                        // Children are listed once, on the second call; a null result from
                        // listFiles or an empty array makes the node yield null. For example,
                        // directory d holding a and b yields d, a, b, then null.
                        files = file.listFiles()

                        if (files == null) {
                        } else if (files!!.size == 0) {
                        } else {
                            return files!![index++]
                        }
                    } else {
                        return files!![index++]
                    }
                    return null
                }
            }
        }

        private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

            private var rootVisited = false
            private var files: Array<out File>? = null
            private var index = 0
            private var filesDone = false

            override fun nextFile(): File? {
                // filesDone is set when listing fails, so that failure is not retried.
                if (!filesDone && files == null) {
                    files = file.listFiles()
                    if (files == null) {
                        filesDone = true
                    }

                }
                if (files == null || index >= files!!.size) {
                } else {
                    // Children come first here; for example, d holding a and b yields a, b, d,
                    // then null.
                    return files!![index++]
                }

                if (!rootVisited) {
                    rootVisited = true
                    // The directory itself is yielded once, after all its children.
                    return file
                }

                return null
            }

        }

    }

}

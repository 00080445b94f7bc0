#!/usr/bin/env bash
# Builds the jar and runs a HiveQL file in a local Hive 1.2.2 (embedded Derby metastore, local
# file system, local MapReduce), everything it writes under target/hive:
#   bash hive/run.sh hive/example.hql
# Results go to standard output, Hive's messages to standard error. SKIP_BUILD=1 keeps the jar.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -n "${SKIP_BUILD:-}" ] || mvn -q -B -DskipTests clean package >&2
run="$PWD/target/hive"
mkdir -p "$run"
mvn -q -B -f hive/pom.xml dependency:build-classpath -Dmdep.outputFile="$run/classpath" >&2
opens=()
for p in java.base/java.lang java.base/java.lang.reflect java.base/java.util java.base/java.util.concurrent \
         java.base/java.util.regex java.base/java.net java.base/java.io java.base/java.nio java.base/java.text \
         java.base/sun.nio.ch java.sql/java.sql; do
  opens+=("--add-opens=$p=ALL-UNNAMED")
done
exec java "${opens[@]}" -Dhive.run.dir="$run" -Dhive.log.dir="$run/log" -Dderby.stream.error.file="$run/derby.log" \
  hive/HiveLauncher.java hive/conf "$run/classpath" -S -f "$1"

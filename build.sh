#!/bin/bash
set -e
cd "$(dirname "$0")"
mvn -q -B dependency:copy -Dartifact=org.apktool:apktool-lib:2.12.1 -DoutputDirectory=target >&2
unzip -qo target/apktool-lib-2.12.1.jar prebuilt/linux/aapt2_64 -d target
aapt2=target/prebuilt/linux/aapt2_64
[ "$(uname -m)" = x86_64 ] || aapt2="qemu-x86_64 $aapt2"
$aapt2 compile --dir src/main/res -o target/res.zip
$aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --java target/gen -o target/app.apk target/res.zip
r=src/main/java/com/BraneNor/Kaskadia/R.java
javac -d target/classes $r
passed=0 failed=0
while read -r name id; do
    if grep -q "int $name=$id;" target/gen/com/BraneNor/Kaskadia/R.java; then
        passed=$((passed + 1))
    else
        failed=$((failed + 1))
        echo "FAIL: $name is not $id"
    fi
done < <(sed -n 's/.* int \([A-Za-z_]*\) = \(0x[0-9a-f]*\);/\1 \2/p' $r)
echo "$passed passed, $failed failed"
[ $failed = 0 ]
